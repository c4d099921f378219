/*
 * Holds two strings and two integers passed to the constructor, exposing each through a getter;
 * valueAwal is kept as a String, so any numeric use of it needs parsing elsewhere.
 */
package dalviren.com.limit.Entities;

public class Variabel {
    int ID;
    String nama;
    String valueAwal;

    int IDCerita;

    public Variabel(int ID, String nama, String valueAwal, int IDCerita) {
        this.ID = ID;
        this.nama = nama;
        this.valueAwal = valueAwal;
        this.IDCerita = IDCerita;
    }

    public int getID() {
        return ID;
    }

    public String getNama() {
        return nama;
    }

    public String getValueAwal() {
        return valueAwal;
    }

    public int getIDCerita() {
        return IDCerita;
    }
}
