// Stand-in for the Pangle ad SDK's PersonalizationPrompt: this app's build can't have the real
// SDK. The entry of the dislike dialog that leads to ad personalization settings, with the name
// the dialog shows.
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {

    private final String name;

    public PersonalizationPrompt(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
