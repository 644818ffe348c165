package catalog.entity;

/** One entry of the program catalog (search result). */
public class CatalogEntry {
    public String id;
    public String name;
}
