/*
 * Parses the argument string of a directory-listing command into ListArguments. Leading
 * dash-prefixed tokens become option letters, and the rest forms a path, which is split at its
 * last '/' into a directory and a wildcard name pattern. ListingFormatter later uses the directory
 * to fetch files and the pattern to build a NameFilter. A null or blank argument lists "./" with
 * no options and no pattern.
 */
package ftp.list;

import java.util.StringTokenizer;

public class ListArgumentsParser {
    // Checks for '*', '?' or '['
    public static boolean hasWildcard(String str) {
        return str.indexOf(42) > -1 || str.indexOf(63) > -1 || str.indexOf(91) > -1;
    }

    public static ListArguments parseArguments(String argument) {
        String directory = "./";
        String options;
        String path;
        if (argument != null) {
            String trimmed = argument.trim();
            StringBuilder optionsBuilder = new StringBuilder(4);
            StringBuilder pathBuilder = new StringBuilder(16);
            // Spaces come back as tokens so that, once the path has begun, they can be copied into
            // it and names containing spaces survive intact.
            StringTokenizer stringTokenizer = new StringTokenizer(trimmed, " ", true);
            while (stringTokenizer.hasMoreTokens()) {
                String token = stringTokenizer.nextToken();
                // After the first path token every token is appended unchanged, so a later "-x"
                // belongs to the path rather than the options.
                if (pathBuilder.length() != 0) {
                    pathBuilder.append(token);
                } else if (!token.equals(" ")) {
                    if (token.charAt(0) != '-') {
                        pathBuilder.append(token);
                    } else if (token.length() > 1) {
                        optionsBuilder.append(token.substring(1));
                    }
                }
            }
            // With no path token, as with the argument "-l", the current directory "./" is listed.
            if (pathBuilder.length() == 0) {
                pathBuilder.append("./");
            }
            options = optionsBuilder.toString();
            path = pathBuilder.toString();
        } else {
            options = "";
            path = "./";
        }
        String pattern;
        int lastIndexOf = path.lastIndexOf(47);
        // With no '/', a name holding wildcards such as "*.log" becomes the pattern and the
        // directory stays "./", while a plain name such as "docs" becomes the directory to list.
        if (lastIndexOf == -1) {
            if (hasWildcard(path)) {
                pattern = path;
            } else {
                directory = path;
                pattern = "*";
            }
        } else if (lastIndexOf == path.length() - 1) {
            // A trailing '/', as in the default "./", means the whole directory is listed.
            directory = path;
            pattern = "*";
        } else {
            // Only the part after the last '/' may become a pattern, so "a/b" without wildcards
            // becomes directory "a/b" with no pattern.
            if (hasWildcard(path.substring(lastIndexOf + 1))) {
                pattern = path.substring(lastIndexOf + 1);
                directory = path.substring(0, lastIndexOf + 1);
            } else {
                directory = path;
                pattern = "*";
            }
            if (hasWildcard(directory)) {
                throw new IllegalArgumentException("Directory path can not contain regular expression");
            }
        }
        // A match-everything pattern becomes null, which makes ListingFormatter skip the
        // NameFilter.
        if ("*".equals(pattern) || "".equals(pattern)) {
            pattern = null;
        }
        return new ListArguments(directory, pattern, options.toCharArray());
    }
}
