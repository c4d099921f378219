/*
 * Plain data holder for five values set once by the constructor and returned unchanged by getters;
 * nothing checks the IDs or the sort number, so ordering and lookups depend on the caller.
 */
package dalviren.com.limit.Entities;

public class Chapter {
    int ID;
    String judul;
    int IDCerita;
    /**
     * Capitalised, unlike the constructor parameter sortNumber that fills it.
     */
    int SortNumber;
    String chapterCoverImage;

    public Chapter(int ID, String judul, int IDCerita, int sortNumber, String chapterCoverImage) {
        this.ID = ID;
        this.judul = judul;
        this.IDCerita = IDCerita;
        this.SortNumber = sortNumber;
        this.chapterCoverImage = chapterCoverImage;
    }

    public int getID() {
        return ID;
    }

    public String getJudul() {
        return judul;
    }

    public int getIDCerita() {
        return IDCerita;
    }

    public int getSortNumber() {
        return SortNumber;
    }

    public String getChapterCoverImage() {
        return chapterCoverImage;
    }
}
