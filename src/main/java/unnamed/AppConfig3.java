/*
 * Plain holder with three public string fields and no defaults, so each stays null until a reader
 * or caller fills it.
 */
package unnamed;

/**
 * The user's account binding as the server returns it (kept as JSON between runs): whether an account
 * is bound, and the bound account's picture (the first given of the two).
 */
public class AppConfig3 {

    public String bindInfo;
    public String primaryBindInfo;
    public String secondaryBindInfo;
}
