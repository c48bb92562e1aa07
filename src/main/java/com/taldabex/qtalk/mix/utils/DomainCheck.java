/*
 * Accepts a domain as host or host:port. The host may contain only ASCII letters, digits and dots,
 * and the port only digits. A null or empty input, or one with more than one colon, is rejected.
 */
package com.taldabex.qtalk.mix.utils;

import android.text.TextUtils;

public class DomainCheck {
    public static boolean checkDomainValid(String domain)
    {
        if (TextUtils.isEmpty(domain))
        {
            return false;
        }

        // String.split drops trailing empty parts, so "host:" yields one part and passes if the
        // host is valid, while "a:b:c" yields three parts and fails.
        String[] part = domain.split(":");
        int partLen = part.length;

        if (partLen == 1)
        {
            return isLetterDigit(part[0]);
        }
        else if (partLen == 2)
        {
            String host = part[0];
            String port = part[1];
            return isLetterDigit(host) && isDigit(port);
        }
        else
        {
            return false;
        }
    }

    private static boolean isDigit(String str)
    {
        return str.matches("^[0-9]+$");
    }

    private static boolean isLetterDigit(String str)
    {
        return str.matches("^[a-z0-9A-Z\\.]+$");
    }
}
