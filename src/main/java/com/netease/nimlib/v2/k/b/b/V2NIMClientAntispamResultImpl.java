/*
 * Holds the outcome of a client-side antispam check as an operate type plus a text. The static
 * factory converts a LocalAntiSpamResult into this form, and both fields are final once
 * constructed.
 */
package com.netease.nimlib.v2.k.b.b;

import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMClientAntispamOperateType;
import com.netease.nimlib.sdk.v2.message.result.V2NIMClientAntispamResult;

import app.naming.LogMessageHelper;

public class V2NIMClientAntispamResultImpl implements V2NIMClientAntispamResult {
    /**
     * Set only by the constructor and returned unchanged by getOperateType.
     */
    private final V2NIMClientAntispamOperateType a;
    private final String b;

    public V2NIMClientAntispamResultImpl(V2NIMClientAntispamOperateType operateType, String replacedText) {
        this.a = operateType;
        this.b = replacedText;
    }

    /**
     * A null local result gives null, so callers must handle a missing result. Otherwise the
     * result's operator value is mapped through typeOfValue before choosing the text.
     */
    public static V2NIMClientAntispamResultImpl a(LocalAntiSpamResult localAntiSpamResult, String text) {
        V2NIMClientAntispamResultImpl result;
        if (localAntiSpamResult == null) {
            return null;
        }
        V2NIMClientAntispamOperateType operateType = V2NIMClientAntispamOperateType.typeOfValue(localAntiSpamResult.getOperator());
        // Only REPLACE takes its text from the local result's content; every other operate type
        // keeps the text passed in unchanged.
        if (operateType == V2NIMClientAntispamOperateType.V2NIM_CLIENT_ANTISPAM_OPERATE_REPLACE) {
            result = new V2NIMClientAntispamResultImpl(operateType, localAntiSpamResult.getContent());
        } else {
            result = new V2NIMClientAntispamResultImpl(operateType, text);
        }
        return result;
    }

    @Override
    public V2NIMClientAntispamOperateType getOperateType() {
        return this.a;
    }

    @Override
    public String getReplacedText() {
        return this.b;
    }

    @Override
    public String toString() {
        // Writes the class name, the operate type and the opening quote of replacedText. It then
        // passes the builder to appendTwo along with b and the closing "'}".
        StringBuilder sb = new StringBuilder("V2NIMClientAntispamResultImpl{");
        sb.append("operateType=");
        sb.append(this.a);
        sb.append(", replacedText='");
        return LogMessageHelper.appendTwo(this.b, "'}", sb);
    }
}
