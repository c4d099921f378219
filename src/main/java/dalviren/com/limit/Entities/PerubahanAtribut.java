/*
 * Holds four integers given to the constructor and returns them through getters; perubahanValue is
 * only stored, and applying it to anything happens outside this class.
 */
package dalviren.com.limit.Entities;

public class PerubahanAtribut {
    int ID;

    int IDChoice;
    int IDAtribut;
    int perubahanValue;

    public PerubahanAtribut(int ID, int IDChoice, int IDAtribut, int perubahanValue) {
        this.ID = ID;
        this.IDChoice = IDChoice;
        this.IDAtribut = IDAtribut;
        this.perubahanValue = perubahanValue;
    }

    public int getID() {
        return ID;
    }

    public int getIDChoice() {
        return IDChoice;
    }

    public int getIDAtribut() {
        return IDAtribut;
    }

    public int getPerubahanValue() {
        return perubahanValue;
    }
}
