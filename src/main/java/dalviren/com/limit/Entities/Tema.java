/*
 * Holds an ID and five strings, four of them image references, set by the constructor and read
 * through getters without any checking.
 */
package dalviren.com.limit.Entities;

public class Tema {
    int ID;
    String nama;
    String nextButtonImg;
    String bgImg;

    /**
     * The unselected and selected radio button images are separate fields, and the constructor
     * takes the unselected one first, so argument order matters since both are plain strings.
     */
    String radioButtonImgUnsel;
    String radioButtonImg;

    public Tema(int ID, String nama, String nextButtonImg, String bgImg, String radioButtonImgUnsel, String radioButtonImg) {
        this.ID = ID;
        this.nama = nama;
        this.nextButtonImg = nextButtonImg;
        this.bgImg = bgImg;
        this.radioButtonImgUnsel = radioButtonImgUnsel;
        this.radioButtonImg = radioButtonImg;
    }

    public int getID() {
        return ID;
    }

    public String getNama() {
        return nama;
    }

    public String getNextButtonImg() {
        return nextButtonImg;
    }

    public String getBgImg() {
        return bgImg;
    }

    public String getRadioButtonImgUnsel() {
        return radioButtonImgUnsel;
    }

    public String getRadioButtonImg() {
        return radioButtonImg;
    }
}
