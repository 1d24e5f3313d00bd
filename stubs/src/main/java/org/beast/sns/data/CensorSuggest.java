// Replacement of org.beast's CensorSuggest, which can't be had here: the censor's advice.
package org.beast.sns.data;

public enum CensorSuggest {
    PASS, REVIEW, BLOCK
}
