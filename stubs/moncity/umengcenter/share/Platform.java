package moncity.umengcenter.share;

/** Stand-in for the share module's Platform: small working replacement written from its callers (a share target by name). */
public class Platform {
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
