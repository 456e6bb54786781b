package djm.cuetrans.altasnimtrans.utill.adapter;

/**
 * One question of an inspection checklist as a list row shows it: its serial number, text, tick,
 * the 1-based grid row it came from, whether it asks for a value, and the value given so far.
 */
public class CustomCheckListView {
    private String serialNo;
    private String name;
    private boolean selected;
    private int index;
    private String isValue;
    private String values;
    private String comments;

    public CustomCheckListView(String serialNo, String name, Boolean selected, int index, String isValue, String values, String comments) {
        this.serialNo = serialNo;
        this.name = name;
        this.selected = selected;
        this.index = index;
        this.isValue = isValue;
        this.values = values;
        this.comments = comments;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getIndex() {
        return index;
    }

    public String getIsValue() {
        return isValue;
    }

    public String getValues() {
        return values;
    }

    @Override
    public String toString() {
        return "CustomCheckListView{" +
                "serialNo='" + serialNo + '\'' +
                ", name='" + name + '\'' +
                ", selected=" + selected +
                ", index=" + index +
                ", isValue='" + isValue + '\'' +
                ", values='" + values + '\'' +
                ", comments='" + comments + '\'' +
                '}';
    }
}
