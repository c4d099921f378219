/*
 * Holds one content string and five integers from the constructor, each exposed through a getter
 * with no checks or defaults.
 */
package dalviren.com.limit.Entities;

public class Halaman {
    int ID;


    String konten;
    int IDChapter;
    int sortNumber;
    /**
     * Both flags are kept as int, not boolean, so the class accepts any value and callers decide
     * which numbers count as set.
     */
    int isHalamanTerakhir;
    int isCheckpoint;

    public Halaman(int ID, String konten, int IDChapter, int sortNumber, int isHalamanTerakhir, int isCheckpoint) {
        this.ID = ID;
        this.konten = konten;
        this.IDChapter = IDChapter;
        this.sortNumber = sortNumber;
        this.isHalamanTerakhir = isHalamanTerakhir;
        this.isCheckpoint = isCheckpoint;
    }

    public int getIsCheckpoint() {
        return isCheckpoint;
    }

    public int getID() {
        return ID;
    }

    public String getKonten() {
        return konten;
    }

    public int getIDChapter() {
        return IDChapter;
    }

    public int getSortNumber() {
        return sortNumber;
    }

    public int getIsHalamanTerakhir() {
        return isHalamanTerakhir;
    }
}
