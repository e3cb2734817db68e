/*
 * Rewrites in place every file ending in ".class" under the folder given as the first argument, so
 * that support-library type names become their AndroidX names. A Remapper swaps a matching name
 * prefix. Files.walk gathers the class paths first. Each file then goes through ASM: ClassReader
 * reads the bytes, ClassRemapper renames types while copying into a ClassWriter, and the result
 * overwrites the original file.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Build step (run by prepare.sh): SmartRefreshLayout's AARs are compiled against the old Android
 * support library; as Gradle's jetifier does, this rewrites their class files in place to the
 * AndroidX names. usage: java -cp <asm jars> build/Jetify.java <classes folder>
 */
public class Jetify {
    /**
     * Keys are matched as plain prefixes, so an entry with no trailing slash also covers nested
     * classes, such as android/support/design/widget/AppBarLayout$Behavior becoming
     * com/google/android/material/appbar/AppBarLayout$Behavior.
     */
    static final Map<String, String> PREFIXES = Map.ofEntries(
            Map.entry("android/support/annotation/", "androidx/annotation/"),
            Map.entry("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
            Map.entry("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
            Map.entry("android/support/v4/content/", "androidx/core/content/"),
            Map.entry("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
            Map.entry("android/support/v4/view/", "androidx/core/view/"),
            Map.entry("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
            Map.entry("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
            Map.entry("android/support/v4/app/", "androidx/fragment/app/"));

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (Map.Entry<String, String> e : PREFIXES.entrySet()) {
                    // Returns the first matching entry's replacement with the rest of the name
                    // kept: android/support/v7/widget/RecyclerView$Adapter becomes
                    // androidx/recyclerview/widget/RecyclerView$Adapter.
                    if (name.startsWith(e.getKey())) return e.getValue() + name.substring(e.getKey().length());
                }
                // Names with no listed prefix, including JDK and AndroidX types, pass through
                // unchanged.
                return name;
            }
        };
        List<Path> classes;
        // The try block closes the directory stream, and the list is complete before any file is
        // rewritten.
        try (Stream<Path> walk = Files.walk(Path.of(args[0]))) {
            classes = walk.filter(p -> p.toString().endsWith(".class")).toList();
        }
        for (Path file : classes) {
            ClassReader reader = new ClassReader(Files.readAllBytes(file));
            ClassWriter writer = new ClassWriter(0);
            reader.accept(new ClassRemapper(writer, remapper), 0);
            // A second run leaves files as they are, because rewritten names no longer start with
            // any android/support key.
            Files.write(file, writer.toByteArray());
        }
    }
}
