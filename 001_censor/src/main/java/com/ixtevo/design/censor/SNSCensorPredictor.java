package com.ixtevo.design.censor;

import java.util.concurrent.Future;

import org.beast.security.core.SNSType;
import org.beast.sns.data.CensorSuggest;

/**
 * Implementations report their SNSType; censor returns a Future, so the suggestion may arrive
 * later.
 */
public interface SNSCensorPredictor {

    /**
     * 审查服务类型
     *
     * @return 服务类型
     */
    SNSType type();

    /**
     * 审核输入字符串
     *
     * @param context 审核上下文
     * @param input 输入
     * @return 审核建议
     */
    Future<CensorSuggest> censor(CensorContextScene context, String input);
}
