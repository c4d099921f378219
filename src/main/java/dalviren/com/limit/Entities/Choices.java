/*
 * Stores one text value and four integers given to the constructor, returning each through a
 * getter; nothing is validated here, so whether IDPage or pageTujuan match real records is left to
 * the caller.
 */
package dalviren.com.limit.Entities;

public class Choices {
    int ID;

    String teks;

    int IDPage;
    int pageTujuan;

    int tunjukkan;

    public Choices(int ID, String teks, int IDPage, int pageTujuan, int tunjukkan) {
        this.ID = ID;
        this.teks = teks;
        this.IDPage = IDPage;
        this.pageTujuan = pageTujuan;
        this.tunjukkan = tunjukkan;
    }

    public int getID() {
        return ID;
    }

    public String getTeks() {
        return teks;
    }

    public int getIDPage() {
        return IDPage;
    }

    public int getPageTujuan() {
        return pageTujuan;
    }

    public int getTunjukkan() {
        return tunjukkan;
    }
}
