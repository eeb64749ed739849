// Stand-in for the Pangle ad SDK's FilterWord: this app's build can't have the real SDK. One
// dislike reason an ad offers, with its id and the name the dislike dialog shows.
package com.bytedance.sdk.openadsdk;

public class FilterWord {

    private final String id;
    private final String name;

    public FilterWord(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
