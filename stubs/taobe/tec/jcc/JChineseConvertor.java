/*
 * Replacement for the JChineseConvertor jar (no registry serves it): simplified to traditional
 * Chinese, handed to the served library opencc4j.
 */
package taobe.tec.jcc;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

import java.io.IOException;

public class JChineseConvertor {

    private static final JChineseConvertor INSTANCE = new JChineseConvertor();

    public static JChineseConvertor getInstance() throws IOException {
        return INSTANCE;
    }

    public String s2t(String text) {
        return ZhConverterUtil.toTraditional(text);
    }
}
