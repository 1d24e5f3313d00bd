// Replacement of org.beast's MessageErrorOwner, which can't be had here: an owner of an error code.
package org.beast.data.message;

public interface MessageErrorOwner {
    String getErrorCode();
}
