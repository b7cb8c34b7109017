/*
 * Plain holder of a report's name, type and JSON body, all public and initially null.
 */
package unnamed;

/**
 * A report handed to the uploader: its name, its type and its JSON body.
 */
public class ReportPayload {
    public String name;
    public String type;
    public String json;
}
