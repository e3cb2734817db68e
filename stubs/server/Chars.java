// Stand-in for the app's server (which can't be had): the character table (chars.tsv) that the
// names and charts of AppServer are built from, read from the class path or from stubs/server/.
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Chars {

    static final String WX = "木火土金水";
    static final String[] TONES = {"轻声", "阴平", "阳平", "上声", "去声"};

    /** One row of chars.tsv. */
    static final class Ch {
        String zi, pinyin, wx, structure, radical, classify, author, meaning;
        int strokes, kangxi, gender, tone;
        boolean surname;

        int wxIndex() {
            return WX.indexOf(wx);
        }

        /** The longer text that the character views show. */
        String info() {
            return zi + "：读音" + pinyin + "（" + TONES[tone] + "），五行属" + wx + "，简体" + strokes + "画，康熙"
                    + kangxi + "画，" + structure + "，部首" + radical + "。" + meaning + "。";
        }
    }

    final List<Ch> given = new ArrayList<>();
    final Map<String, Ch> givenByZi = new LinkedHashMap<>();
    final Map<String, Ch> surnameByZi = new LinkedHashMap<>();

    static Chars load() {
        Chars chars = new Chars();
        for (String line : read("chars.tsv").split("\n")) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] p = line.split("\t");
            Ch c = new Ch();
            c.surname = p[0].equals("S");
            c.zi = p[1];
            c.pinyin = p[2];
            c.tone = tone(p[2]);
            c.wx = p[3];
            c.strokes = Integer.parseInt(p[4]);
            c.kangxi = Integer.parseInt(p[5]);
            c.structure = p[6];
            c.radical = p[7];
            c.gender = p[8].equals("-") ? 0 : Integer.parseInt(p[8]);
            String[] source = p[9].split("·");
            c.classify = source[0].equals("-") ? "" : source[0];
            c.author = source.length > 1 ? source[1] : "";
            c.meaning = p[10];
            if (c.surname) {
                chars.surnameByZi.put(c.zi, c);
            } else {
                chars.given.add(c);
                chars.givenByZi.put(c.zi, c);
            }
        }
        return chars;
    }

    /** A data file of this folder: from the class path next to this class, else from stubs/server/. */
    static String read(String name) {
        try (InputStream in = Chars.class.getResourceAsStream(name)) {
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return out.toString(StandardCharsets.UTF_8);
            }
            Path file = Paths.get("stubs", "server", name);
            if (!Files.exists(file)) {
                file = Paths.get(System.getProperty("server.data", "."), name);
            }
            return Files.readString(file, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("server data file missing: " + name, e);
        }
    }

    /** The tone number from the pinyin's tone mark, 0 when it has none. */
    static int tone(String pinyin) {
        String[] marks = {"āēīōūǖ", "áéíóúǘ", "ǎěǐǒǔǚ", "àèìòùǜ"};
        for (int t = 0; t < 4; t++) {
            for (char ch : pinyin.toCharArray()) {
                if (marks[t].indexOf(ch) >= 0) {
                    return t + 1;
                }
            }
        }
        return 0;
    }

    /** A character as a given-name character, or null when the table lacks it. */
    Ch givenChar(String zi) {
        Ch c = givenByZi.get(zi);
        return c != null ? c : surnameByZi.get(zi);
    }

    /** A character as a surname character, or null when the table lacks it. */
    Ch surnameChar(String zi) {
        Ch c = surnameByZi.get(zi);
        return c != null ? c : givenByZi.get(zi);
    }

    List<String> structures() {
        Set<String> set = new LinkedHashSet<>();
        for (Ch c : given) {
            set.add(c.structure);
        }
        return new ArrayList<>(set);
    }

    List<String> radicals() {
        Set<String> set = new LinkedHashSet<>();
        for (Ch c : given) {
            set.add(c.radical);
        }
        return new ArrayList<>(set);
    }

    List<String> classifies() {
        Set<String> set = new LinkedHashSet<>();
        for (Ch c : given) {
            set.add(c.classify);
        }
        return new ArrayList<>(set);
    }

    List<String> authors() {
        Set<String> set = new LinkedHashSet<>();
        for (Ch c : given) {
            set.add(c.author);
        }
        return new ArrayList<>(set);
    }

    int maxStrokes(boolean kangxi) {
        int max = 0;
        for (Ch c : given) {
            max = Math.max(max, kangxi ? c.kangxi : c.strokes);
        }
        return max;
    }
}
