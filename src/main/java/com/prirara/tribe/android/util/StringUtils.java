/*
 * Null-tolerant string checks and a scanner that finds http and https links in text. extractLinks
 * records each link with its character range. For links on the one community host it checks,
 * shaped host/communities/type/node/id, it also splits out those three path parts for
 * BlogDetailResult.
 */
package com.prirara.tribe.android.util;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.prirara.tribe.android.model.common.BlogDetailResult;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static boolean isBlank(String text) {
        // Whitespace-only text counts as blank, because trim removes every character up to U+0020
        // at both ends.
        return text == null || text.trim()
                .length() == 0;
    }

    public static boolean isUrl(CharSequence url) {
        boolean isURL = false;
        // Text counts as a URL only when java.net.URL parses it and toURI also accepts it, so a
        // raw space in the text makes the result false.
        if (!TextUtils.isEmpty(url)) {
            try {
                new URL(String.valueOf(url)).toURI();
                isURL = true;
            } catch (MalformedURLException | URISyntaxException e) {
            }
        }
        return isURL;
    }

    public static boolean equalsNotBlank(@Nullable String a, @Nullable String b) {
        // Two nulls or two blank strings are never treated as equal.
        return !isBlank(a) && TextUtils.equals(a, b);
    }

    public static boolean endsWithQuestionMark(String question) {
        // Accepts both the ASCII question mark and the full-width one used in Chinese text.
        return !TextUtils.isEmpty(question) && (question.endsWith("?") || question.endsWith("？"));
    }

    public static boolean endsWith(String str, String suffix) {
        return str != null && str.endsWith(suffix);
    }

    public static boolean contains(String src, CharSequence str) {
        return src != null && src.contains(str);
    }

    public static List<BlogDetailResult> extractLinks(String text) {
        String regex = "(https?://[^\\s]*)";
        Matcher m = Pattern.compile(regex).matcher(text);
        List<BlogDetailResult> ret = new ArrayList<>();
        while (m.find()) {
            String url = m.group(1);
            int start = m.start(1);
            int end = m.end(1);
            String[] urlSplit = url.split("//", -1)[1].split("/");
            String contentType = null;
            String blogId = null;
            String subNode = null;
            // only community links of the form host/communities/type/node/id carry their parts
            if (urlSplit.length == 5
                    && "community-site.example".equals(urlSplit[0])
                    && "communities".equals(urlSplit[1])) {
                contentType = urlSplit[2];
                subNode = urlSplit[3];
                blogId = urlSplit[4];
            }
            // start and end are the link's offsets in the text, with end exclusive; the three
            // parts stay null for any other link.
            BlogDetailResult linkTag =
                    new BlogDetailResult(url, start, end, contentType, subNode, blogId);
            ret.add(linkTag);
        }

        return ret;
    }
}
