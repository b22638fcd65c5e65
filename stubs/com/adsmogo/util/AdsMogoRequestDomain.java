package com.adsmogo.util;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the AdsMogo SDK's host parts, which no registry serves: the config host is
 * "cfg." + the second-level domain + one of the top-level domains.
 */
public class AdsMogoRequestDomain {
    public static String getSecondDomain() {
        return "adsmogo";
    }

    public static List<String> getThirdDomains() {
        return Collections.singletonList(".com");
    }
}
