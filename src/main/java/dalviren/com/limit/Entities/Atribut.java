/*
 * Holds one row of the Atribut table as plain fields with read-only getters; IDCerita and minValue
 * are stored but have no getter here.
 */
package dalviren.com.limit.Entities;

public class Atribut {
    /**
     * The fields have package access, so other classes in the Entities package can read them
     * directly without going through the getters.
     */
    int ID;
    String nama;
    int value;
    int IDCerita;
    String icon;
    int tunjukkan;
    int minValue;
    int maxValue;

    /**
     * The order of the Atribut table's columns, which AtributAdapter.getAllAtribut reads by
     * position.
     */
    public Atribut(int ID, String nama, int value, int IDCerita, String icon, int tunjukkan, int minValue, int maxValue) {
        this.ID = ID;
        this.nama = nama;
        this.value = value;
        this.IDCerita = IDCerita;
        this.icon = icon;
        this.tunjukkan = tunjukkan;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public int getID() {
        return ID;
    }

    public String getNama() {
        return nama;
    }

    public int getValue() {
        return value;
    }

    public String getIcon() {
        return icon;
    }

    public int getTunjukkan() {
        return tunjukkan;
    }

    public int getMaxValue() {
        return maxValue;
    }
}
