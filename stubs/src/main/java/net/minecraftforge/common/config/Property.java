// Stand-in for Forge's config Property (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.common.config;

public class Property {
    private final String name;
    private String value;
    private final String defaultValue;
    String comment;

    Property(String name, String value, String defaultValue, String comment) {
        this.name = name;
        this.value = value;
        this.defaultValue = defaultValue;
        this.comment = comment;
    }

    public String getName() { return name; }

    public String getString() { return value; }

    /** The value as a number; the default when the text is not one. */
    public double getDouble() {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return Double.parseDouble(defaultValue);
        }
    }

    public int getInt() {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return Integer.parseInt(defaultValue);
        }
    }

    /** "true" or "false" in any case; the default otherwise. */
    public boolean getBoolean() {
        String v = value.trim();
        if (v.equalsIgnoreCase("true")) return true;
        if (v.equalsIgnoreCase("false")) return false;
        return Boolean.parseBoolean(defaultValue);
    }
}
