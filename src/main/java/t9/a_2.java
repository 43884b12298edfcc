package t9;

import da.h_2;

import java.io.File;

public abstract class a_2 extends i2.f_2 {
    /**
     * Returns the part of the file name after the last dot, or an empty string when the name has
     * no dot.
     */
    public static String H(File file) {
        m6.a_2.g(file, "<this>");
        String name = file.getName();
        m6.a_2.f(name, "name");
        return h_2.k0('.', name, "");
    }
}
