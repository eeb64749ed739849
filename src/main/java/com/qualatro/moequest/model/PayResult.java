/*
 * Copies two entries of the payment result map into fields. A null map leaves both fields null,
 * and a missing key leaves its matching field null.
 */
package com.qualatro.moequest.model;

import java.util.Map;

/**
 * What Alipay's PayTask.payV2 answers: its map's resultStatus and result.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
