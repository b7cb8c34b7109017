/*
 * A Serializable holder of an entrance's id, title, image URL and target URL, all as public
 * strings.
 */
package unnamed;

import java.io.Serializable;

/**
 * A material of a Xiaoman scene entrance: what the entrance shows (title, image) and where it leads.
 */
public class XiaomanMaterial implements Serializable {
    public String id;
    public String title;
    public String imageUrl;
    public String url;
}
