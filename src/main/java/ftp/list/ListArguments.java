/*
 * Holds one parsed listing request: the directory to list, an optional name pattern (null means no
 * name filter) and the single-letter option flags.
 */
package ftp.list;

public class ListArguments {
    public final String directory;
    public final String pattern;
    public final char[] options;

    public ListArguments(String directory, String pattern, char[] options) {
        this.directory = directory;
        this.pattern = pattern;
        // A null array becomes empty so hasOption can scan without a null check; otherwise a copy
        // is stored, so later changes to the caller's array do not reach this object.
        if (options == null) {
            this.options = new char[0];
        } else {
            this.options = (char[]) options.clone();
        }
    }

    public String getDirectory() {
        return this.directory;
    }

    /**
     * Returns a copy, so changing the result leaves the stored flags untouched.
     */
    public char[] getOptions() {
        return (char[]) this.options.clone();
    }

    public String getPattern() {
        return this.pattern;
    }

    /**
     * Linear scan in which duplicates are harmless; with options {'l','a'} it returns true for 'a'
     * and false for 'R'.
     */
    public boolean hasOption(char option) {
        int i = 0;
        while (true) {
            char[] options = this.options;
            if (i >= options.length) {
                return false;
            }
            if (option == options[i]) {
                return true;
            }
            i++;
        }
    }
}
