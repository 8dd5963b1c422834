/*
 * Groups an overall score with the list of per-unit detail entries.
 */
package com.garrora.gongyi.sdk.ailab.entity;

import java.util.List;

public class AilabResult {
    public int overall;
    public List<AilabDetails> details;
}
