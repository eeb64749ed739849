package com.qualatro.moequest.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers for the article pages.
 */
public class StringUtils {

    /**
     * The src addresses of the img tags in an article's html, in page order.
     */
    public static String[] returnImageUrlsFromHtml(String html) {
        List<String> urls = new ArrayList<>();
        if (html != null) {
            Matcher img = Pattern.compile("<img\\b[^>]*>", Pattern.CASE_INSENSITIVE).matcher(html);
            while (img.find()) {
                Matcher src = Pattern.compile("\\bsrc\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE).matcher(img.group());
                if (src.find()) {
                    urls.add(src.group(1));
                }
            }
        }
        return urls.toArray(new String[0]);
    }
}
