/*
 * Pairs the integers IDVariabel and IDChoice with a string value, all set once in the constructor;
 * the value is not converted or checked here, so its format must match what readers of it expect.
 */
package dalviren.com.limit.Entities;

public class VariabelChoice {
    int ID;
    int IDVariabel;
    int IDChoice;

    String value;

    public VariabelChoice(int ID, int IDVariabel, int IDChoice, String value) {
        this.ID = ID;
        this.IDVariabel = IDVariabel;
        this.IDChoice = IDChoice;
        this.value = value;
    }

    public int getID() {
        return ID;
    }

    public int getIDVariabel() {
        return IDVariabel;
    }

    public int getIDChoice() {
        return IDChoice;
    }

    public String getValue() {
        return value;
    }
}
