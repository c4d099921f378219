/*
 * Holds one record of five values passed to the constructor and read back through getters; the
 * fields have no setters but are package-private, so other classes in this package can still
 * reassign them.
 */
package dalviren.com.limit.Entities;

public class Cerita {
    int ID;
    String judul;
    String pengarang;
    int IDTema;
    String coverCerita;

    public Cerita(int ID, String judul, String pengarang, int IDTema, String coverCerita) {
        this.ID = ID;
        this.judul = judul;
        this.pengarang = pengarang;
        this.IDTema = IDTema;
        this.coverCerita = coverCerita;
    }

    public int getID() {
        return ID;
    }

    public String getJudul() {
        return judul;
    }

    public String getPengarang() {
        return pengarang;
    }

    public int getIDTema() {
        return IDTema;
    }

    public String getCoverCerita() {
        return coverCerita;
    }
}
