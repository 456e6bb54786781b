/*
 * Holds one id and value string pair plus a pick sequence string, each starting as null.
 */
package djm.cuetrans.altasnimtrans.model;

public class IdValue_ComboArray {

    String id= null;
    String value= null;
    String pick_seq= null;

    public String getId() {
        return this.id;
    }

    public void setId(String id){
        this.id=id;
    }
    public String getValue(){
        return this.value;
    }
    /**
     * pick_seq has no setter, so this returns null unless same-package code writes the field
     * directly.
     */
    public String getPickSeq(){
        return this.pick_seq;
    }
    public void setValue(String value){
        this.value=value;
    }

    @Override
    public String toString() {
        return "IdValue_ComboArray{" +
                "id='" + id + '\'' +
                ", value='" + value + '\'' +
                ", pick_seq='"+pick_seq+'\''+
                '}';
    }
}
