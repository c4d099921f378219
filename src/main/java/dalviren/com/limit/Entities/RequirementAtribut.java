/*
 * Stores four integers and an operator string from the constructor, with a getter for each.
 */
package dalviren.com.limit.Entities;

public class RequirementAtribut {
    int ID;

    int IDChoice;
    int IDAtribut;
    int valueReq;

    /**
     * Kept as raw text and never parsed here; turning it into a comparison against valueReq is up
     * to whoever reads it.
     */
    String operator;

    public RequirementAtribut(int ID, int IDChoice, int IDAtribut, int valueReq, String operator) {
        this.ID = ID;
        this.IDChoice = IDChoice;
        this.IDAtribut = IDAtribut;
        this.valueReq = valueReq;
        this.operator = operator;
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

    public int getValueReq() {
        return valueReq;
    }

    public String getOperator() {
        return operator;
    }
}
