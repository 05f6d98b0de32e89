/*
 * Unchecked exception for a type index above the allowed maximum, with both values formatted into
 * its message.
 */
package co.evterix.app.widget.adapter.exception;

import androidx.annotation.NonNull;

/**
 * 最大类型数量越界异常
 */

public class MaxTypeIndexOutOfBoundsException extends RuntimeException {

    public MaxTypeIndexOutOfBoundsException(@NonNull int index, int maxIndex) {
        super(String.format("超过了最大类型数量，maxType=%d,index=%d", maxIndex, index));
    }
}
