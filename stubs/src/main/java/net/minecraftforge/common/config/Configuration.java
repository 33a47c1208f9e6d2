// Stand-in for Forge's Configuration (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.common.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Plain text file a user can edit:
 * <pre>
 * category {
 *     # comment
 *     key=value
 * }
 * </pre>
 */
public class Configuration {
    private final File file;
    private final Map<String, Map<String, Property>> categories = new LinkedHashMap<>();
    private boolean changed = false;

    public Configuration(File file) {
        this.file = file;
        load();
    }

    /** Reads the file (a missing file gives an empty configuration). */
    public void load() {
        categories.clear();
        changed = false;
        if (file == null || !file.isFile()) return;
        try (BufferedReader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            String category = null;
            String comment = null;
            String line;
            int lineNo = 0;
            while ((line = in.readLine()) != null) {
                lineNo++;
                String t = line.trim();
                if (t.isEmpty()) continue;
                if (t.startsWith("#")) {
                    String c = t.substring(1).trim();
                    comment = comment == null ? c : comment + "\n" + c;
                } else if (t.endsWith("{")) {
                    category = t.substring(0, t.length() - 1).trim().toLowerCase();
                    categories.computeIfAbsent(category, k -> new LinkedHashMap<>());
                    comment = null;
                } else if (t.equals("}")) {
                    category = null;
                    comment = null;
                } else if (category != null && t.indexOf('=') > 0) {
                    int eq = t.indexOf('=');
                    String key = t.substring(0, eq).trim();
                    String value = t.substring(eq + 1).trim();
                    categories.get(category).put(key, new Property(key, value, value, comment));
                    comment = null;
                } else {
                    System.err.println("[Config] " + file.getName() + ":" + lineNo + " ignored: " + t);
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("Error reading " + file, e);
        }
    }

    public Property get(String category, String key, double defaultValue, String comment) {
        return get(category, key, Double.toString(defaultValue), comment);
    }

    public Property get(String category, String key, int defaultValue, String comment) {
        return get(category, key, Integer.toString(defaultValue), comment);
    }

    public Property get(String category, String key, boolean defaultValue, String comment) {
        return get(category, key, Boolean.toString(defaultValue), comment);
    }

    /** The stored property, or a new one with the default (which marks the configuration changed). */
    public Property get(String category, String key, String defaultValue, String comment) {
        Map<String, Property> cat = categories.computeIfAbsent(category.toLowerCase(), k -> new LinkedHashMap<>());
        Property p = cat.get(key);
        if (p == null) {
            p = new Property(key, defaultValue, defaultValue, comment);
            cat.put(key, p);
            changed = true;
        } else {
            Property withDefault = new Property(key, p.getString(), defaultValue, comment);
            cat.put(key, withDefault);
            p = withDefault;
        }
        return p;
    }

    public boolean hasChanged() { return changed; }

    /** Writes every category and key back to the file. */
    public void save() {
        if (file == null) return;
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        try (PrintWriter out = new PrintWriter(Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8))) {
            out.println("# Configuration file");
            for (Map.Entry<String, Map<String, Property>> c : categories.entrySet()) {
                out.println();
                out.println(c.getKey() + " {");
                for (Property p : c.getValue().values()) {
                    if (p.comment != null) {
                        for (String line : p.comment.split("\n")) out.println("    # " + line);
                    }
                    // Each property is written as plain key=value with no type letter and read
                    // back the same way, unlike Forge, which prefixes the key with its type (such
                    // as I:, D: or B:). So a file written by Forge loads here with keys such as
                    // "I:name", get does not find them, and the defaults are used instead.
                    out.println("    " + p.getName() + "=" + p.getString());
                }
                out.println("}");
            }
        } catch (IOException e) {
            throw new RuntimeException("Error writing " + file, e);
        }
        changed = false;
    }
}
