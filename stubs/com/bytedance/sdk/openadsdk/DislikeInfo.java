// Stand-in for the Pangle ad SDK's DislikeInfo: this app's build can't have the real SDK. It is
// what an ad offers for the app's own dislike dialog: the reasons to pick from and the
// personalization prompt. No ad exists here, so none is ever handed out.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface DislikeInfo {

    List<FilterWord> getFilterWords();

    PersonalizationPrompt getPersonalizationPrompt();
}
