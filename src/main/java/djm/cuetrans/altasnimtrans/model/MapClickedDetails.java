/*
 * Carries nine label and value string pairs plus a COUNT string. The getters give read-only
 * access, and toString writes out every field. There is no constructor or setter, and the fields
 * are private, so nothing in this class assigns them after their null initializers. Each getter
 * returns null unless the fields are filled by other means.
 */
package djm.cuetrans.altasnimtrans.model;

public class MapClickedDetails
{
    /**
     * The labels and values are declared out of numeric order, and toString follows this
     * declaration order, not the digit in each name.
     */
    private String label1 =null,label2 =null,label3=null,value9 =null,value7=null,value8 =null,value5 =null;
    private String value6 =null,value3 =null,value4 =null,value1 =null,value2 =null,label7 =null;
    /**
     * COUNT has no getter, so toString is the only member that reads it.
     */
    private String label6 =null,label5 =null,label4 =null,label9 =null,label8 =null,COUNT =null;

    public String getLabel1() {
        return label1;
    }

    public String getLabel2() {
        return label2;
    }

    public String getLabel3() {
        return label3;
    }

    public String getValue9() {
        return value9;
    }

    public String getValue7() {
        return value7;
    }

    public String getValue8() {
        return value8;
    }

    public String getValue5() {
        return value5;
    }

    public String getValue6() {
        return value6;
    }

    public String getValue3() {
        return value3;
    }

    public String getValue4() {
        return value4;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }

    public String getLabel7() {
        return label7;
    }

    public String getLabel6() {
        return label6;
    }

    public String getLabel5() {
        return label5;
    }

    public String getLabel4() {
        return label4;
    }

    public String getLabel9() {
        return label9;
    }

    public String getLabel8() {
        return label8;
    }

    @Override
    public String toString()
    {
        // Fields print in declaration order (label1, label2, label3, value9, value7, value8, and
        // so on). A null field prints as the word null inside the quotes, for example
        // label1='null', so an unset field cannot be told apart from one holding the text "null".
        return "MapClickedDetails{"
                + "label1='" + label1 + '\''
                + ", label2='" + label2 + '\''
                + ", label3='" + label3 + '\''
                + ", value9='" + value9 + '\''
                + ", value7='" + value7 + '\''
                + ", value8='" + value8 + '\''
                + ", value5='" + value5 + '\''
                + ", value6='" + value6 + '\''
                + ", value3='" + value3 + '\''
                + ", value4='" + value4 + '\''
                + ", value1='" + value1 + '\''
                + ", value2='" + value2 + '\''
                + ", label7='" + label7 + '\''
                + ", label6='" + label6 + '\''
                + ", label5='" + label5 + '\''
                + ", label4='" + label4 + '\''
                + ", label9='" + label9 + '\''
                + ", label8='" + label8 + '\''
                + ", COUNT='" + COUNT + '\''
                + '}';
    }
}
