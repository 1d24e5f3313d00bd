// Replacement of org.beast's ReturnResult, which can't be had here: the data of a call, or the error code of one that failed.
package org.beast.data.message;

import lombok.Data;

@Data
public class ReturnResult<T> {
    private T data;
    private String errorCode;

    public static <T> ReturnResult<T> success(T data) {
        ReturnResult<T> result = new ReturnResult<>();
        result.setData(data);
        return result;
    }

    public static <T> ReturnResult<T> error(MessageErrorOwner owner) {
        ReturnResult<T> result = new ReturnResult<>();
        result.setErrorCode(owner.getErrorCode());
        return result;
    }
}
