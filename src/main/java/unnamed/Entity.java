package unnamed;

/**
 * A model class written to JSON; {@link JsonPropertyFilter} writes the fields it names with @JSONField.
 */
public interface Entity {
}
