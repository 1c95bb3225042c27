/*
 * Applies a long fixed sequence of bitwise gates to the words of a CipherState, where each step
 * reads earlier words and overwrites one. Words play two roles. Scratch words are reassigned again
 * and again, and each value matters only to the steps that read it before its next assignment.
 * Accumulator words such as w7, w37, w2, w24, w26 and w57 take a computed value folded in by XOR.
 * Because steps read what earlier steps wrote, including accumulators that change partway through
 * (w7, w37, w15 and w19 are each folded twice), the statements must keep their order: moving a
 * read across a write changes the outcome.
 */
package unnamed;

/**
 * One round of a bitsliced boolean circuit: every step combines words of the
 * shared {@link CipherState} with AND, OR, AND-NOT and XOR.
 */
final class PermutationRound implements BlockTransform {

  /**
   * This is assigned only in the constructor shown here. Every call to transform reads and writes
   * the same object in place, so instances built on one CipherState see each other's results, and
   * concurrent calls on it interleave their writes.
   */
  private CipherState state;

  /**
   * The reference is stored as given. A null state is not rejected here; the first field access in
   * transform would throw NullPointerException.
   */
  PermutationRound(CipherState state) {
    this.state = state;
  }

  // The byte arrays are not read; all work is done on the shared state.
  @Override
  public final void transform(byte[] input, byte[] output) {
    // w118 holds w29 AND-NOT w45 only until the next step folds it into w149; the step after that
    // replaces w118, so swapping those two would fold a different value into w149. Per bit, w29=1
    // and w45=0 gives 1, which flips that bit of w149.
    state.w118 = state.w29 & ~state.w45;
    state.w149 = state.w118 ^ state.w149;
    state.w118 = state.w53 | state.w45;
    // w103 is read here and twice more below as it stood on entry. Later in the round w103 is
    // rewritten from w37 and w149, so these reads must stay ahead of that rewrite.
    state.w118 = state.w103 ^ state.w118;
    // w141 becomes the three-way XOR w45 ^ w29 ^ w53; for bits 1,1,1 it is 1 and for 1,1,0 it is
    // 0. After w37 is recomputed it is XORed in as a fourth input.
    state.w88 = state.w45 ^ state.w29;
    state.w141 = state.w88 ^ state.w53;
    state.w77 = state.w88 & ~state.w53;
    state.w139 = state.w45 & state.w29;
    state.w140 = state.w139 & ~state.w53;
    // XORing w139 with (w139 AND-NOT w53) keeps exactly the bits set in both, so w140 ends as w139
    // & w53. With w139=0b1100 and w53=0b1010 the AND-NOT gives 0b0100 and the XOR gives 0b1000.
    state.w140 = state.w139 ^ state.w140;
    // w159 and w112 both start from w53 | w139; w159 is combined with w103 at once, while w112 is
    // held until w37 has been updated.
    state.w159 = state.w53 | state.w139;
    state.w159 = state.w103 ^ state.w159;
    state.w112 = state.w53 | state.w139;
    state.w104 = state.w29 & ~state.w139;
    state.w67 = state.w53 | state.w104;
    state.w67 = state.w103 ^ state.w67;
    // The term w139 & ~w53 is rebuilt for w164 and for w129. Since w139 is w45 & w29, that term
    // lies inside both w45 and w29, so each XOR only clears bits. For example, w45=1, w29=1 and
    // w53=0 gives a term of 1 and a w164 bit of 0.
    state.w164 = state.w139 & ~state.w53;
    state.w164 = state.w45 ^ state.w164;
    state.w129 = state.w139 & ~state.w53;
    state.w129 = state.w29 ^ state.w129;
    // w82 is read as it stood on entry before being replaced. w99, w100, w50, w26 and w2 are also
    // read here in their entry values; each is overwritten later in the round, so these reads must
    // come first.
    state.w82 = state.w82 & ~state.w34;
    state.w82 = state.w99 ^ state.w82;
    state.w72 = state.w34 | state.w72;
    state.w72 = state.w100 ^ state.w72;
    state.w72 = state.w50 & ~state.w72;
    state.w72 = state.w82 ^ state.w72;
    // First fold into w7: each set bit of w72 flips the matching bit of w7. w7 is folded a second
    // time near the end, and every read in between sees the value from this step.
    state.w7 = state.w72 ^ state.w7;
    state.w72 = state.w26 & state.w34;
    state.w72 = state.w2 ^ state.w72;
    // A chain of XORs: w133, w73 and w85 each absorb the previous result, but all three are
    // overwritten a few steps later. The net effect is that w25 gains w72 XOR the entry values of
    // w133, w73 and w85.
    state.w133 = state.w72 ^ state.w133;
    state.w73 = state.w133 ^ state.w73;
    state.w85 = state.w73 ^ state.w85;
    state.w25 = state.w85 ^ state.w25;
    state.w85 = state.w17 & ~state.w25;
    state.w73 = state.w25 | state.w17;
    state.w133 = state.w25 | state.w17;
    // (w25 | w17) ^ w17 leaves only bits set in w25 and clear in w17, so w133 is w25 & ~w17. With
    // w25=1 and w17=0 the OR is 1 and the XOR keeps 1; with w17=1 both give 1 and the result is 0.
    state.w133 = state.w17 ^ state.w133;
    state.w133 = state.w33 & ~state.w133;
    state.w133 = state.w133 & ~state.w9;
    state.w106 = state.w25 | state.w106;
    state.w117 = state.w117 & ~state.w34;
    state.w117 = state.w155 ^ state.w117;
    // As with w25 above, w132 is overwritten on the next step, so this pair only adds w117 XOR the
    // entry value of w132 into w57.
    state.w132 = state.w117 ^ state.w132;
    state.w57 = state.w132 ^ state.w57;
    state.w132 = state.w57 & state.w41;
    state.w147 = state.w132 ^ state.w147;
    state.w147 = state.w147 | state.w3;
    state.w147 = state.w57 ^ state.w147;
    state.w117 = state.w33 & state.w132;
    // a ^ (b & a) equals a & ~b, so w117 here is w132 & ~w33. For example, w132=1 and w33=1 gives
    // 1 ^ 1 = 0.
    state.w117 = state.w132 ^ state.w117;
    state.w102 = state.w117 ^ state.w102;
    state.w102 = state.w25 | state.w102;
    // w132 is w57 & w41, so w41 & ~w132 reduces to w41 & ~w57. The next two steps place the same
    // w33 AND-NOT value into both w155 and w72, and each copy is then refined differently.
    state.w117 = state.w41 & ~state.w132;
    state.w155 = state.w33 & ~state.w117;
    state.w72 = state.w33 & ~state.w117;
    state.w72 = state.w3 & ~state.w72;
    state.w82 = state.w117 ^ state.w33;
    // This recomputes the value just placed in w117 (w41 & ~w57) and then narrows it by w33 before
    // w99 is derived from it.
    state.w100 = state.w41 & ~state.w57;
    state.w100 = state.w33 & state.w100;
    state.w99 = state.w3 & ~state.w100;
    state.w119 = state.w57 ^ state.w119;
    state.w74 = state.w119 | state.w3;
    state.w74 = state.w25 | state.w74;
    state.w74 = state.w119 ^ state.w74;
    state.w74 = state.w49 | state.w74;
    state.w119 = state.w33 & state.w57;
    state.w56 = state.w119 & ~state.w3;
    state.w124 = state.w57 & ~state.w41;
    state.w154 = state.w124 ^ state.w154;
    state.w124 = state.w3 & state.w154;
    state.w124 = state.w25 | state.w124;
    state.w138 = state.w57 | state.w41;
    state.w66 = state.w138 ^ state.w66;
    state.w72 = state.w66 ^ state.w72;
    state.w102 = state.w72 ^ state.w102;
    state.w99 = state.w138 ^ state.w99;
    state.w99 = state.w99 & ~state.w25;
    state.w72 = state.w3 & ~state.w57;
    // w66 is the bitwise difference of w57 and w41. Several of the following terms (w81, w143,
    // w155, w124, w144) start from it, so it must not be reassigned before the last of them.
    state.w66 = state.w57 ^ state.w41;
    state.w81 = state.w33 & state.w66;
    state.w81 = state.w117 ^ state.w81;
    state.w81 = state.w3 & ~state.w81;
    state.w81 = state.w119 ^ state.w81;
    state.w81 = state.w81 & ~state.w25;
    state.w81 = state.w56 ^ state.w81;
    state.w81 = state.w49 | state.w81;
    state.w81 = state.w102 ^ state.w81;
    // w105 receives the finished w81 by XOR; later steps use w105 to mask or OR terms when
    // building w123, w134, w137, w96, w91 and w141.
    state.w105 = state.w81 ^ state.w105;
    state.w143 = state.w66 ^ state.w143;
    state.w143 = state.w143 ^ state.w3;
    state.w155 = state.w66 ^ state.w155;
    state.w155 = state.w155 & ~state.w3;
    state.w155 = state.w82 ^ state.w155;
    state.w106 = state.w155 ^ state.w106;
    state.w155 = state.w3 & state.w66;
    state.w155 = state.w82 ^ state.w155;
    state.w99 = state.w155 ^ state.w99;
    state.w155 = state.w33 & state.w66;
    state.w155 = state.w132 ^ state.w155;
    state.w155 = state.w155 | state.w3;
    state.w155 = state.w154 ^ state.w155;
    state.w124 = state.w155 ^ state.w124;
    state.w124 = state.w124 & ~state.w49;
    state.w124 = state.w106 ^ state.w124;
    // w0 is folded here, and its new value is read from this point on, for example when w153, w110
    // and w157 are formed.
    state.w0 = state.w124 ^ state.w0;
    state.w124 = state.w33 & ~state.w66;
    state.w124 = state.w138 ^ state.w124;
    state.w124 = state.w124 | state.w3;
    state.w124 = state.w100 ^ state.w124;
    state.w124 = state.w124 & ~state.w25;
    state.w124 = state.w143 ^ state.w124;
    state.w74 = state.w124 ^ state.w74;
    state.w14 = state.w74 ^ state.w14;
    state.w144 = state.w66 ^ state.w144;
    state.w72 = state.w144 ^ state.w72;
    state.w72 = state.w25 | state.w72;
    state.w72 = state.w147 ^ state.w72;
    state.w72 = state.w72 | state.w49;
    state.w72 = state.w99 ^ state.w72;
    // w36 is folded, and the very next step already reads the new w36 through w6 | w36.
    state.w36 = state.w72 ^ state.w36;
    state.w72 = state.w6 | state.w36;
    // The same gate-then-fold pattern appears several times: a scratch word is combined with its
    // own entry value, XORed with another input, and folded into an accumulator. Here the result
    // goes into w48, which is then read by many of the following steps.
    state.w59 = state.w130 | state.w59;
    state.w59 = state.w18 ^ state.w59;
    state.w48 = state.w59 ^ state.w48;
    state.w70 = state.w70 & state.w48;
    state.w70 = state.w123 ^ state.w70;
    // w150, w131 and w93 each start as w48 AND-NOT their own entry value and are then XORed with a
    // different input, so the entry values are consumed here before these words are reused.
    state.w150 = state.w48 & ~state.w150;
    state.w150 = state.w122 ^ state.w150;
    state.w150 = state.w150 & ~state.w86;
    state.w131 = state.w48 & ~state.w131;
    state.w131 = state.w153 ^ state.w131;
    state.w93 = state.w48 & ~state.w93;
    state.w93 = state.w114 ^ state.w93;
    state.w93 = state.w86 | state.w93;
    state.w93 = state.w70 ^ state.w93;
    // First fold into w37. The large block that follows, down to the updates of w2, w22, w4 and
    // w16, reads this value; a second fold comes much later.
    state.w37 = state.w93 ^ state.w37;
    state.w93 = state.w37 | state.w103;
    state.w93 = state.w157 ^ state.w93;
    state.w93 = state.w7 & ~state.w93;
    // w141 now holds w45 ^ w29 ^ w53 ^ w37.
    state.w141 = state.w141 ^ state.w37;
    state.w157 = state.w37 & ~state.w146;
    state.w157 = state.w140 ^ state.w157;
    state.w70 = state.w157 & state.w7;
    state.w70 = state.w157 ^ state.w70;
    state.w70 = state.w61 & ~state.w70;
    state.w112 = state.w37 | state.w112;
    state.w112 = state.w77 ^ state.w112;
    state.w112 = state.w7 & state.w112;
    state.w159 = state.w159 & ~state.w37;
    state.w159 = state.w89 ^ state.w159;
    state.w159 = state.w7 & ~state.w159;
    state.w118 = state.w37 & ~state.w118;
    state.w118 = state.w146 ^ state.w118;
    state.w159 = state.w118 ^ state.w159;
    state.w158 = state.w158 & ~state.w37;
    state.w158 = state.w53 ^ state.w158;
    state.w93 = state.w158 ^ state.w93;
    state.w93 = state.w61 & state.w93;
    state.w140 = state.w140 & ~state.w37;
    state.w140 = state.w139 ^ state.w140;
    state.w140 = state.w7 & ~state.w140;
    state.w140 = state.w141 ^ state.w140;
    state.w93 = state.w140 ^ state.w93;
    // w2 is folded, and the next steps immediately combine it with w135. w93, w140 and w158 all
    // start as the same w135 | w2 and each is later refined separately.
    state.w2 = state.w93 ^ state.w2;
    state.w93 = state.w135 | state.w2;
    state.w140 = state.w135 | state.w2;
    state.w141 = state.w135 & ~state.w2;
    state.w158 = state.w135 | state.w2;
    state.w118 = state.w2 | state.w135;
    // (w2 | w135) ^ w135 keeps the bits of w2 that are clear in w135, so w118 becomes w2 & ~w135.
    state.w118 = state.w135 ^ state.w118;
    // This is the last read of w103's entry value; from here on w103 is scratch.
    state.w103 = state.w37 | state.w103;
    state.w103 = state.w149 ^ state.w103;
    state.w67 = state.w37 | state.w67;
    state.w67 = state.w146 ^ state.w67;
    state.w112 = state.w67 ^ state.w112;
    state.w67 = state.w21 & ~state.w37;
    state.w146 = state.w146 & ~state.w37;
    state.w146 = state.w164 ^ state.w146;
    state.w164 = state.w37 | state.w5;
    state.w149 = state.w21 & state.w164;
    state.w89 = state.w21 & state.w164;
    // w164 held w37 | w5, so clearing the w5 bits leaves w37 & ~w5. w149 and w89 both took w21 &
    // (w37 | w5) before this narrowing, so they must keep their place ahead of it.
    state.w164 = state.w164 & ~state.w5;
    state.w149 = state.w164 ^ state.w149;
    state.w149 = state.w29 & ~state.w149;
    state.w164 = state.w21 & ~state.w37;
    state.w157 = state.w21 & state.w37;
    state.w114 = state.w5 & ~state.w37;
    state.w89 = state.w114 ^ state.w89;
    state.w101 = state.w89 ^ state.w101;
    state.w101 = state.w84 & state.w101;
    state.w114 = state.w21 & state.w114;
    state.w114 = state.w5 ^ state.w114;
    state.w89 = state.w37 & state.w5;
    state.w157 = state.w89 ^ state.w157;
    state.w157 = state.w29 & ~state.w157;
    state.w157 = state.w114 ^ state.w157;
    state.w153 = state.w21 & state.w89;
    state.w153 = state.w29 & ~state.w153;
    state.w153 = state.w120 ^ state.w153;
    state.w101 = state.w153 ^ state.w101;
    // Both results use the same w101, so the OR with w121 must be taken before the next step
    // replaces w101 with its AND.
    state.w153 = state.w101 | state.w121;
    state.w101 = state.w121 & state.w101;
    state.w120 = state.w21 & ~state.w89;
    state.w120 = state.w29 & ~state.w120;
    state.w122 = state.w21 & ~state.w89;
    state.w122 = state.w37 ^ state.w122;
    state.w96 = state.w122 ^ state.w96;
    state.w96 = state.w84 & ~state.w96;
    state.w164 = state.w89 ^ state.w164;
    state.w122 = state.w29 & state.w164;
    state.w122 = state.w114 ^ state.w122;
    state.w122 = state.w84 & ~state.w122;
    state.w164 = state.w29 & state.w164;
    state.w89 = state.w5 & ~state.w89;
    state.w67 = state.w89 ^ state.w67;
    state.w164 = state.w67 ^ state.w164;
    state.w164 = state.w84 & ~state.w164;
    state.w164 = state.w157 ^ state.w164;
    state.w89 = state.w21 & ~state.w89;
    state.w89 = state.w37 ^ state.w89;
    state.w149 = state.w89 ^ state.w149;
    state.w96 = state.w149 ^ state.w96;
    // As with w101 above, the OR with w121 is taken before w96 is replaced by its AND.
    state.w149 = state.w96 | state.w121;
    state.w149 = state.w164 ^ state.w149;
    state.w149 = state.w149 ^ state.w48;
    state.w158 = state.w149 & ~state.w158;
    state.w96 = state.w121 & state.w96;
    state.w96 = state.w164 ^ state.w96;
    // w34 is folded. Earlier steps read its entry value, and every step from here reads the new
    // one.
    state.w34 = state.w96 ^ state.w34;
    state.w96 = state.w118 & ~state.w34;
    state.w120 = state.w89 ^ state.w120;
    state.w122 = state.w120 ^ state.w122;
    state.w101 = state.w122 ^ state.w101;
    state.w52 = state.w101 ^ state.w52;
    state.w153 = state.w122 ^ state.w153;
    state.w62 = state.w153 ^ state.w62;
    state.w153 = state.w62 & ~state.w0;
    // w0 ^ (w62 & ~w0) adds the bits of w62 that w0 lacks, so w153 is w0 | w62; w122 then takes
    // w62 & w0.
    state.w153 = state.w0 ^ state.w153;
    state.w122 = state.w62 & state.w0;
    state.w88 = state.w37 | state.w88;
    state.w88 = state.w129 ^ state.w88;
    state.w88 = state.w7 & ~state.w88;
    state.w88 = state.w146 ^ state.w88;
    state.w70 = state.w88 ^ state.w70;
    state.w22 = state.w70 ^ state.w22;
    state.w98 = state.w37 | state.w98;
    state.w98 = state.w77 ^ state.w98;
    state.w98 = state.w7 & ~state.w98;
    state.w98 = state.w104 ^ state.w98;
    state.w98 = state.w61 & ~state.w98;
    state.w98 = state.w112 ^ state.w98;
    state.w4 = state.w98 ^ state.w4;
    // The new w4 is paired with w20: w112 and w70 both equal w20 & ~w4, w104 and w101 both equal
    // w4 & ~w20, and w146 and w129 are the XOR and OR. For example, w4=1 and w20=0 gives w98=0,
    // w104=1 and w112=0.
    state.w98 = state.w4 & state.w20;
    state.w112 = state.w20 & ~state.w98;
    state.w104 = state.w4 & ~state.w20;
    state.w77 = state.w104 & ~state.w36;
    state.w70 = state.w20 & ~state.w4;
    state.w88 = state.w36 & state.w70;
    state.w146 = state.w4 ^ state.w20;
    state.w129 = state.w20 | state.w4;
    state.w101 = state.w129 & ~state.w20;
    state.w139 = state.w37 | state.w139;
    state.w139 = state.w113 ^ state.w139;
    state.w139 = state.w139 & state.w7;
    state.w139 = state.w103 ^ state.w139;
    state.w139 = state.w139 & state.w61;
    state.w139 = state.w159 ^ state.w139;
    state.w16 = state.w139 ^ state.w16;
    state.w107 = state.w48 & ~state.w107;
    state.w107 = state.w13 ^ state.w107;
    state.w107 = state.w86 | state.w107;
    state.w111 = state.w48 & state.w111;
    state.w111 = state.w110 ^ state.w111;
    state.w150 = state.w111 ^ state.w150;
    // w15 is folded here and again much later; the steps between the two folds read this first
    // value.
    state.w15 = state.w150 ^ state.w15;
    state.w150 = state.w15 ^ state.w39;
    state.w111 = state.w150 & state.w31;
    state.w111 = state.w151 ^ state.w111;
    state.w71 = state.w111 ^ state.w71;
    state.w111 = state.w15 & ~state.w61;
    // w111 is w15 & ~w61, so OR-ing it onto w61 gives w61 | w15 before w39 is masked off.
    state.w151 = state.w61 | state.w111;
    state.w151 = state.w151 & ~state.w39;
    state.w110 = state.w111 & ~state.w39;
    // The same identity as above applies: w111 ^ (w111 & ~w39) is w111 & w39.
    state.w110 = state.w111 ^ state.w110;
    state.w110 = state.w110 & state.w31;
    state.w13 = state.w111 ^ state.w39;
    state.w13 = state.w31 & state.w13;
    state.w111 = state.w39 | state.w111;
    state.w139 = state.w15 ^ state.w61;
    state.w136 = state.w139 ^ state.w136;
    state.w159 = state.w15 & ~state.w39;
    state.w68 = state.w159 ^ state.w68;
    state.w68 = state.w68 & ~state.w23;
    // This recomputes w15 & ~w39 into w159; the copy made just before was consumed when folding
    // into w68.
    state.w159 = state.w15 & ~state.w39;
    state.w159 = state.w139 ^ state.w159;
    state.w159 = state.w159 & state.w31;
    state.w159 = state.w151 ^ state.w159;
    state.w159 = state.w23 | state.w159;
    state.w151 = state.w15 | state.w61;
    state.w103 = state.w31 & ~state.w151;
    state.w103 = state.w150 ^ state.w103;
    state.w79 = state.w103 ^ state.w79;
    state.w151 = state.w39 | state.w151;
    state.w151 = state.w15 ^ state.w151;
    state.w103 = state.w61 & ~state.w15;
    // w103 is w61 & ~w15, so w61 AND-NOT that is w61 & w15.
    state.w150 = state.w61 & ~state.w103;
    state.w150 = state.w39 | state.w150;
    state.w150 = state.w103 ^ state.w150;
    state.w150 = state.w31 & state.w150;
    state.w150 = state.w139 ^ state.w150;
    state.w160 = state.w150 ^ state.w160;
    state.w76 = state.w103 ^ state.w76;
    state.w76 = state.w76 & ~state.w23;
    state.w76 = state.w110 ^ state.w76;
    state.w76 = state.w7 & ~state.w76;
    state.w76 = state.w79 ^ state.w76;
    // w32 is folded and then paired with w16 and w0. w76 is w32 & ~w16 and w79 is w32 & w16.
    // Because w120 is w16 & ~w32, OR-ing w32 back gives w89 = w16 | w32, the same value as w113.
    state.w32 = state.w76 ^ state.w32;
    state.w76 = state.w32 & ~state.w16;
    state.w79 = state.w32 & ~state.w76;
    state.w110 = state.w0 | state.w32;
    state.w150 = state.w32 & state.w16;
    state.w139 = state.w150 & state.w0;
    state.w113 = state.w16 | state.w32;
    state.w120 = state.w16 & ~state.w32;
    state.w89 = state.w120 | state.w32;
    state.w164 = state.w16 ^ state.w32;
    state.w157 = state.w0 | state.w164;
    state.w103 = state.w39 | state.w103;
    state.w13 = state.w103 ^ state.w13;
    state.w142 = state.w13 ^ state.w142;
    state.w142 = state.w7 & state.w142;
    state.w142 = state.w160 ^ state.w142;
    // w50 is folded; its entry value was read early in the round, before this step.
    state.w50 = state.w142 ^ state.w50;
    state.w142 = state.w15 & state.w61;
    state.w111 = state.w142 ^ state.w111;
    state.w111 = state.w31 | state.w111;
    state.w111 = state.w128 ^ state.w111;
    state.w94 = state.w111 ^ state.w94;
    state.w94 = state.w94 & state.w7;
    state.w94 = state.w71 ^ state.w94;
    state.w28 = state.w94 ^ state.w28;
    // The new w28 is combined with w6 and w36. w94 ends as w36 & ~w28 & ~w6. w160 and w128 both
    // become w6 & ~w28 & ~w36, and w13 keeps the un-narrowed w6 & ~w28.
    state.w94 = state.w28 | state.w6;
    state.w94 = state.w36 & ~state.w94;
    state.w71 = state.w28 | state.w36;
    state.w111 = state.w28 | state.w6;
    state.w128 = state.w6 & ~state.w28;
    state.w160 = state.w128 & ~state.w36;
    state.w128 = state.w128 & ~state.w36;
    state.w13 = state.w6 & ~state.w28;
    state.w142 = state.w142 & ~state.w39;
    state.w103 = state.w142 & state.w31;
    state.w103 = state.w136 ^ state.w103;
    state.w68 = state.w103 ^ state.w68;
    state.w68 = state.w7 & ~state.w68;
    state.w142 = state.w31 & ~state.w142;
    state.w142 = state.w151 ^ state.w142;
    state.w159 = state.w142 ^ state.w159;
    state.w68 = state.w159 ^ state.w68;
    state.w54 = state.w68 ^ state.w54;
    state.w68 = state.w54 & ~state.w0;
    state.w115 = state.w48 & ~state.w115;
    state.w115 = state.w95 ^ state.w115;
    state.w107 = state.w115 ^ state.w107;
    // w19 is folded, and the following block derives many terms from it together with w3, w11,
    // w35, w91, w116, w134 and w57.
    state.w19 = state.w107 ^ state.w19;
    state.w107 = state.w3 & ~state.w19;
    state.w107 = state.w134 ^ state.w107;
    state.w107 = state.w107 & ~state.w11;
    state.w162 = state.w19 | state.w162;
    state.w162 = state.w91 ^ state.w162;
    state.w162 = state.w162 ^ state.w11;
    state.w115 = state.w92 & ~state.w19;
    state.w115 = state.w116 ^ state.w115;
    state.w95 = state.w19 | state.w91;
    state.w95 = state.w3 ^ state.w95;
    state.w108 = state.w95 ^ state.w108;
    state.w95 = state.w35 & ~state.w19;
    state.w95 = state.w92 ^ state.w95;
    state.w95 = state.w95 & state.w11;
    state.w159 = state.w19 | state.w35;
    state.w159 = state.w91 ^ state.w159;
    state.w159 = state.w11 | state.w159;
    state.w142 = state.w19 | state.w35;
    state.w151 = state.w116 ^ state.w19;
    state.w151 = state.w11 & ~state.w151;
    state.w151 = state.w142 ^ state.w151;
    state.w151 = state.w57 | state.w151;
    state.w142 = state.w3 & ~state.w19;
    state.w142 = state.w11 | state.w142;
    state.w103 = state.w134 & ~state.w19;
    // w134 ^ (w134 & ~w19) keeps the bits set in both, so w103 is w134 & w19.
    state.w103 = state.w134 ^ state.w103;
    state.w126 = state.w103 ^ state.w126;
    state.w126 = state.w57 | state.w126;
    state.w107 = state.w103 ^ state.w107;
    state.w107 = state.w57 | state.w107;
    state.w95 = state.w103 ^ state.w95;
    state.w95 = state.w95 & ~state.w57;
    state.w95 = state.w19 ^ state.w95;
    state.w95 = state.w27 & ~state.w95;
    state.w161 = state.w103 ^ state.w161;
    state.w103 = state.w11 | state.w19;
    state.w151 = state.w103 ^ state.w151;
    state.w151 = state.w27 & ~state.w151;
    state.w103 = state.w116 & ~state.w19;
    state.w103 = state.w35 ^ state.w103;
    state.w103 = state.w103 & state.w11;
    state.w103 = state.w35 ^ state.w103;
    state.w103 = state.w57 | state.w103;
    state.w136 = state.w19 | state.w91;
    // This is the last read of w134's value from before the block; it is then rebuilt as (w134 &
    // ~w19) ^ w92.
    state.w134 = state.w134 & ~state.w19;
    state.w134 = state.w92 ^ state.w134;
    state.w75 = state.w134 ^ state.w75;
    state.w75 = state.w75 & ~state.w57;
    state.w75 = state.w162 ^ state.w75;
    state.w162 = state.w125 & ~state.w19;
    state.w162 = state.w3 ^ state.w162;
    state.w162 = state.w162 & state.w11;
    state.w162 = state.w136 ^ state.w162;
    state.w126 = state.w162 ^ state.w126;
    state.w116 = state.w116 & ~state.w19;
    state.w116 = state.w91 ^ state.w116;
    state.w91 = state.w11 & ~state.w116;
    state.w91 = state.w115 ^ state.w91;
    state.w103 = state.w91 ^ state.w103;
    state.w151 = state.w103 ^ state.w151;
    state.w42 = state.w151 ^ state.w42;
    state.w142 = state.w116 ^ state.w142;
    state.w107 = state.w142 ^ state.w107;
    state.w95 = state.w107 ^ state.w95;
    state.w38 = state.w95 ^ state.w38;
    state.w163 = state.w19 | state.w163;
    state.w163 = state.w125 ^ state.w163;
    state.w159 = state.w163 ^ state.w159;
    state.w159 = state.w159 & ~state.w57;
    state.w159 = state.w161 ^ state.w159;
    state.w159 = state.w27 & ~state.w159;
    state.w159 = state.w126 ^ state.w159;
    // w24 is folded. The long block that follows combines it with w2, w135, w149, w32, w0, w16 and
    // several scratch words, and the results are later picked up through w8 and w40.
    state.w24 = state.w159 ^ state.w24;
    state.w159 = state.w2 | state.w24;
    state.w93 = state.w159 ^ state.w93;
    state.w158 = state.w93 ^ state.w158;
    state.w158 = state.w32 & ~state.w158;
    // w159 already held w2 | w24, so these two ORs make it w2 | w24 | w135 | w149.
    state.w159 = state.w135 | state.w159;
    state.w159 = state.w149 | state.w159;
    state.w89 = state.w24 & state.w89;
    state.w89 = state.w32 ^ state.w89;
    state.w126 = state.w135 | state.w24;
    state.w161 = state.w24 & state.w120;
    state.w125 = state.w2 ^ state.w24;
    state.w95 = state.w149 | state.w125;
    state.w107 = state.w125 & ~state.w135;
    state.w107 = state.w2 ^ state.w107;
    state.w142 = state.w125 ^ state.w135;
    state.w116 = state.w125 & ~state.w135;
    state.w151 = state.w24 & state.w32;
    state.w151 = state.w0 | state.w151;
    state.w151 = state.w89 ^ state.w151;
    state.w89 = state.w2 & ~state.w24;
    state.w103 = state.w89 & ~state.w135;
    state.w103 = state.w103 & ~state.w149;
    state.w159 = state.w89 ^ state.w159;
    state.w159 = state.w32 & ~state.w159;
    // w89 is w2 & ~w24, so OR-ing w24 gives w91 = w2 | w24.
    state.w91 = state.w89 | state.w24;
    state.w115 = state.w91 ^ state.w135;
    state.w103 = state.w115 ^ state.w103;
    state.w89 = state.w89 & ~state.w149;
    state.w89 = state.w93 ^ state.w89;
    state.w89 = state.w32 & state.w89;
    state.w89 = state.w103 ^ state.w89;
    state.w103 = state.w24 & state.w2;
    state.w93 = state.w103 & ~state.w149;
    state.w93 = state.w107 ^ state.w93;
    state.w93 = state.w32 & ~state.w93;
    state.w115 = state.w103 & ~state.w135;
    // w103 is w24 & w2 here, so w103 ^ (w103 & ~w135) gives w115 = w24 & w2 & w135.
    state.w115 = state.w103 ^ state.w115;
    state.w95 = state.w115 ^ state.w95;
    state.w95 = state.w32 & ~state.w95;
    state.w115 = state.w115 & ~state.w149;
    state.w115 = state.w126 ^ state.w115;
    state.w93 = state.w115 ^ state.w93;
    state.w103 = state.w149 | state.w103;
    state.w103 = state.w142 ^ state.w103;
    state.w159 = state.w103 ^ state.w159;
    state.w103 = state.w164 ^ state.w24;
    state.w142 = state.w24 & ~state.w120;
    state.w142 = state.w150 ^ state.w142;
    state.w115 = state.w24 & state.w150;
    state.w157 = state.w115 ^ state.w157;
    state.w115 = state.w24 & ~state.w135;
    state.w140 = state.w24 ^ state.w140;
    state.w126 = state.w149 & ~state.w140;
    state.w126 = state.w107 ^ state.w126;
    state.w95 = state.w126 ^ state.w95;
    state.w126 = state.w24 & ~state.w164;
    state.w126 = state.w164 ^ state.w126;
    state.w113 = state.w24 & ~state.w113;
    state.w113 = state.w120 ^ state.w113;
    state.w107 = state.w24 & ~state.w2;
    // w107 is w24 & ~w2, so w24 AND-NOT it is w24 & w2.
    state.w162 = state.w24 & ~state.w107;
    state.w136 = state.w135 | state.w162;
    state.w136 = state.w125 ^ state.w136;
    state.w136 = state.w136 & ~state.w149;
    state.w136 = state.w140 ^ state.w136;
    state.w158 = state.w136 ^ state.w158;
    state.w116 = state.w162 ^ state.w116;
    state.w115 = state.w162 ^ state.w115;
    state.w162 = state.w107 & ~state.w135;
    // The same identity as above applies, so w162 becomes w107 & w135. Two steps later, (w135 |
    // w107) ^ w107 gives w140 = w135 & ~w107.
    state.w162 = state.w107 ^ state.w162;
    state.w136 = state.w32 & ~state.w162;
    state.w140 = state.w135 | state.w107;
    state.w140 = state.w107 ^ state.w140;
    state.w140 = state.w149 & ~state.w140;
    state.w140 = state.w125 ^ state.w140;
    state.w136 = state.w140 ^ state.w136;
    state.w140 = state.w149 | state.w107;
    state.w140 = state.w115 ^ state.w140;
    state.w140 = state.w32 & state.w140;
    state.w140 = state.w162 ^ state.w140;
    state.w107 = state.w135 | state.w107;
    state.w107 = state.w91 ^ state.w107;
    state.w107 = state.w149 | state.w107;
    state.w107 = state.w116 ^ state.w107;
    state.w107 = state.w107 ^ state.w32;
    state.w116 = state.w24 & ~state.w76;
    state.w116 = state.w79 ^ state.w116;
    // w91 reads w116 before the next two steps overwrite it with its OR with w0 and then XOR with
    // w76, so this read must stay first.
    state.w91 = state.w0 | state.w116;
    state.w91 = state.w113 ^ state.w91;
    state.w116 = state.w0 | state.w116;
    state.w116 = state.w76 ^ state.w116;
    state.w113 = state.w24 & ~state.w32;
    state.w113 = state.w120 ^ state.w113;
    state.w113 = state.w0 | state.w113;
    state.w113 = state.w142 ^ state.w113;
    state.w79 = state.w24 & ~state.w79;
    state.w79 = state.w164 ^ state.w79;
    state.w79 = state.w0 | state.w79;
    state.w79 = state.w161 ^ state.w79;
    state.w161 = state.w24 & ~state.w32;
    // w32 ^ (w24 & ~w32) adds the bits of w24 that w32 lacks, giving w32 | w24.
    state.w161 = state.w32 ^ state.w161;
    state.w164 = state.w161 & ~state.w0;
    state.w164 = state.w24 ^ state.w164;
    state.w161 = state.w0 | state.w161;
    state.w76 = state.w24 & state.w76;
    state.w76 = state.w32 ^ state.w76;
    state.w161 = state.w76 ^ state.w161;
    state.w142 = state.w0 | state.w76;
    state.w142 = state.w103 ^ state.w142;
    state.w120 = state.w24 & ~state.w32;
    state.w120 = state.w0 | state.w120;
    state.w120 = state.w126 ^ state.w120;
    state.w150 = state.w24 & state.w150;
    state.w150 = state.w16 ^ state.w150;
    state.w150 = state.w0 & state.w150;
    state.w150 = state.w103 ^ state.w150;
    state.w87 = state.w163 ^ state.w87;
    state.w87 = state.w57 | state.w87;
    state.w87 = state.w108 ^ state.w87;
    state.w87 = state.w87 & state.w27;
    state.w87 = state.w75 ^ state.w87;
    // w44 is folded. w87 is w44 & ~w6 and w75 is w6 & ~w44, and these two words seed the terms
    // built next.
    state.w44 = state.w87 ^ state.w44;
    state.w87 = state.w44 & ~state.w6;
    state.w75 = state.w6 & ~state.w44;
    state.w108 = state.w75 & ~state.w28;
    // w75 ^ (w75 & ~w28) is w75 & w28; the step after that narrows w75 itself to w75 & ~w28.
    state.w108 = state.w75 ^ state.w108;
    state.w108 = state.w108 & ~state.w36;
    state.w75 = state.w75 & ~state.w28;
    state.w75 = state.w87 ^ state.w75;
    // w163 and w75 receive the same value, w75 & ~w36; after that w75 takes w111 into it while
    // w163 takes w87.
    state.w163 = state.w75 & ~state.w36;
    state.w75 = state.w75 & ~state.w36;
    state.w103 = state.w44 ^ state.w6;
    state.w126 = state.w103 & ~state.w28;
    state.w162 = state.w44 & state.w6;
    // w162 is w44 & w6, so w6 AND-NOT it is w6 & ~w44.
    state.w115 = state.w6 & ~state.w162;
    state.w71 = state.w115 ^ state.w71;
    state.w125 = state.w28 | state.w115;
    state.w125 = state.w87 ^ state.w125;
    state.w125 = state.w125 ^ state.w36;
    state.w111 = state.w115 ^ state.w111;
    state.w134 = state.w111 & ~state.w36;
    state.w75 = state.w111 ^ state.w75;
    state.w13 = state.w162 ^ state.w13;
    state.w160 = state.w13 ^ state.w160;
    state.w92 = state.w162 & ~state.w28;
    state.w92 = state.w92 & ~state.w36;
    state.w92 = state.w115 ^ state.w92;
    state.w115 = state.w28 | state.w162;
    state.w67 = state.w6 | state.w44;
    state.w114 = state.w67 & ~state.w28;
    state.w123 = state.w28 | state.w67;
    // (w28 | w67) ^ w67 leaves w28 & ~w67 before w36 is XORed in.
    state.w123 = state.w67 ^ state.w123;
    state.w123 = state.w123 ^ state.w36;
    state.w59 = state.w28 | state.w67;
    state.w59 = state.w87 ^ state.w59;
    state.w72 = state.w59 ^ state.w72;
    state.w59 = state.w67 & ~state.w28;
    state.w59 = state.w162 ^ state.w59;
    state.w59 = state.w59 & ~state.w36;
    // w67 is w6 | w44, so removing w6 gives w44 & ~w6, the same value w87 held when w44 was first
    // folded.
    state.w87 = state.w67 & ~state.w6;
    state.w163 = state.w87 ^ state.w163;
    state.w126 = state.w87 ^ state.w126;
    state.w128 = state.w126 ^ state.w128;
    state.w126 = state.w36 & ~state.w126;
    state.w126 = state.w111 ^ state.w126;
    state.w111 = state.w28 | state.w87;
    state.w111 = state.w162 ^ state.w111;
    state.w134 = state.w111 ^ state.w134;
    state.w114 = state.w87 ^ state.w114;
    state.w114 = state.w36 | state.w114;
    state.w114 = state.w13 ^ state.w114;
    state.w67 = state.w28 | state.w67;
    state.w67 = state.w103 ^ state.w67;
    state.w59 = state.w67 ^ state.w59;
    // The entry values of w78 and w69 are read here before both are reassigned below, so this pair
    // must precede those writes.
    state.w48 = state.w78 & state.w48;
    state.w48 = state.w69 ^ state.w48;
    state.w86 = state.w48 | state.w86;
    state.w86 = state.w131 ^ state.w86;
    // w1 is folded; w86 then takes w17 & w1, and w131 = w17 & ~w86 reduces to w17 & ~w1.
    state.w1 = state.w86 ^ state.w1;
    state.w86 = state.w17 & state.w1;
    state.w131 = state.w17 & ~state.w86;
    state.w131 = state.w25 | state.w131;
    state.w131 = state.w33 & state.w131;
    state.w73 = state.w86 ^ state.w73;
    state.w73 = state.w33 & ~state.w73;
    state.w133 = state.w73 ^ state.w133;
    state.w133 = state.w63 | state.w133;
    state.w73 = state.w86 & ~state.w25;
    // w86 ^ (w86 & ~w25) is w86 & w25. That result feeds both an AND with w33 and an AND-NOT with
    // w33, into w86 and w73.
    state.w73 = state.w86 ^ state.w73;
    state.w86 = state.w33 & state.w73;
    state.w73 = state.w33 & ~state.w73;
    state.w48 = state.w1 ^ state.w17;
    state.w69 = state.w25 | state.w48;
    state.w78 = state.w25 | state.w48;
    // (w25 | w48) ^ w48 is w25 & ~w48, and (w48 & ~w25) ^ w48 two steps later is w48 & w25.
    state.w78 = state.w48 ^ state.w78;
    state.w78 = state.w33 & ~state.w78;
    state.w67 = state.w48 & ~state.w25;
    state.w67 = state.w48 ^ state.w67;
    state.w86 = state.w67 ^ state.w86;
    state.w131 = state.w67 ^ state.w131;
    state.w85 = state.w48 ^ state.w85;
    state.w78 = state.w85 ^ state.w78;
    state.w78 = state.w9 | state.w78;
    state.w78 = state.w131 ^ state.w78;
    state.w78 = state.w63 | state.w78;
    state.w131 = state.w33 & state.w85;
    state.w85 = state.w85 & ~state.w33;
    state.w48 = state.w25 | state.w48;
    state.w48 = state.w1 ^ state.w48;
    state.w67 = state.w1 & ~state.w17;
    state.w67 = state.w67 ^ state.w25;
    state.w85 = state.w67 ^ state.w85;
    state.w103 = state.w25 | state.w1;
    state.w103 = state.w33 & ~state.w103;
    state.w103 = state.w48 ^ state.w103;
    state.w103 = state.w103 & ~state.w9;
    state.w48 = state.w1 | state.w17;
    state.w13 = state.w33 & state.w48;
    state.w13 = state.w67 ^ state.w13;
    state.w103 = state.w13 ^ state.w103;
    // w48 held w1 | w17, so clearing the w17 bits leaves w1 & ~w17.
    state.w48 = state.w48 & ~state.w17;
    state.w131 = state.w48 ^ state.w131;
    state.w131 = state.w9 | state.w131;
    state.w131 = state.w86 ^ state.w131;
    state.w131 = state.w63 & state.w131;
    // This uses the same gate-then-fold pattern as before, with the result folded into w60. The
    // entry value of w97 is read here before w97 is reassigned much later.
    state.w65 = state.w1 | state.w65;
    state.w65 = state.w97 ^ state.w65;
    state.w60 = state.w65 ^ state.w60;
    state.w65 = state.w38 | state.w60;
    state.w128 = state.w60 & ~state.w128;
    state.w128 = state.w75 ^ state.w128;
    state.w71 = state.w60 & state.w71;
    state.w71 = state.w108 ^ state.w71;
    state.w71 = state.w71 | state.w52;
    state.w108 = state.w60 & ~state.w22;
    state.w75 = state.w22 | state.w108;
    state.w94 = state.w60 & ~state.w94;
    state.w94 = state.w134 ^ state.w94;
    state.w115 = state.w60 & ~state.w115;
    state.w115 = state.w163 ^ state.w115;
    state.w115 = state.w52 | state.w115;
    state.w163 = state.w22 | state.w60;
    state.w92 = state.w60 & state.w92;
    state.w92 = state.w125 ^ state.w92;
    state.w71 = state.w92 ^ state.w71;
    // w3 is folded. Its entry value was read throughout the earlier part of the round, and from
    // here the new value is in use.
    state.w3 = state.w71 ^ state.w3;
    state.w59 = state.w60 & ~state.w59;
    state.w59 = state.w126 ^ state.w59;
    state.w115 = state.w59 ^ state.w115;
    state.w115 = state.w115 ^ state.w17;
    state.w59 = state.w60 & state.w22;
    // w126 is w22 & ~w60, so w92 = w22 & ~w126 reduces to w22 & w60, the same value as w59 one
    // step earlier.
    state.w126 = state.w22 & ~state.w60;
    state.w71 = state.w38 & ~state.w126;
    state.w92 = state.w22 & ~state.w126;
    state.w72 = state.w60 & state.w72;
    state.w72 = state.w123 ^ state.w72;
    state.w72 = state.w52 | state.w72;
    state.w72 = state.w94 ^ state.w72;
    state.w23 = state.w72 ^ state.w23;
    state.w160 = state.w60 & state.w160;
    state.w160 = state.w114 ^ state.w160;
    state.w160 = state.w160 & ~state.w52;
    state.w160 = state.w128 ^ state.w160;
    state.w5 = state.w160 ^ state.w5;
    state.w160 = state.w60 ^ state.w22;
    state.w127 = state.w1 | state.w127;
    state.w127 = state.w80 ^ state.w127;
    state.w10 = state.w127 ^ state.w10;
    state.w127 = state.w1 & ~state.w25;
    state.w127 = state.w17 ^ state.w127;
    state.w73 = state.w127 ^ state.w73;
    state.w127 = state.w25 | state.w1;
    // (w25 | w1) ^ w1 is w25 & ~w1, which is then ANDed into w33 AND-NOT and combined with w69.
    state.w127 = state.w1 ^ state.w127;
    state.w80 = state.w33 & ~state.w127;
    state.w80 = state.w69 ^ state.w80;
    state.w80 = state.w9 | state.w80;
    state.w137 = state.w1 | state.w137;
    state.w137 = state.w152 ^ state.w137;
    // w8 is folded and then ANDed with terms built in the w24 block (w151, w157, w76, w120, w161,
    // w164, w110). This links those terms into the folds of w41, w27, w31 and w84.
    state.w8 = state.w137 ^ state.w8;
    state.w151 = state.w8 & state.w151;
    state.w151 = state.w116 ^ state.w151;
    state.w151 = state.w62 & state.w151;
    state.w157 = state.w8 & state.w157;
    state.w157 = state.w79 ^ state.w157;
    state.w157 = state.w157 | state.w62;
    state.w76 = state.w8 & state.w76;
    state.w76 = state.w139 ^ state.w76;
    state.w76 = state.w62 | state.w76;
    state.w120 = state.w8 & state.w120;
    state.w120 = state.w91 ^ state.w120;
    state.w120 = state.w120 & ~state.w62;
    state.w161 = state.w8 & state.w161;
    state.w161 = state.w113 ^ state.w161;
    state.w76 = state.w161 ^ state.w76;
    state.w41 = state.w76 ^ state.w41;
    state.w164 = state.w8 & ~state.w164;
    state.w164 = state.w142 ^ state.w164;
    state.w157 = state.w164 ^ state.w157;
    state.w27 = state.w157 ^ state.w27;
    state.w157 = state.w5 & ~state.w27;
    // w5 ^ (w5 & ~w27) is w5 & w27. With w5=1 and w27=1 the AND-NOT gives 0 and the XOR keeps 1.
    state.w157 = state.w5 ^ state.w157;
    state.w142 = state.w27 | state.w5;
    state.w76 = state.w5 ^ state.w27;
    state.w161 = state.w5 & ~state.w27;
    // w164 was replaced a few steps earlier by its combination with w8, and w151 reads that newer
    // value here.
    state.w151 = state.w164 ^ state.w151;
    state.w31 = state.w151 ^ state.w31;
    state.w110 = state.w8 & state.w110;
    state.w110 = state.w150 ^ state.w110;
    state.w120 = state.w110 ^ state.w120;
    state.w84 = state.w120 ^ state.w84;
    state.w120 = state.w5 | state.w84;
    state.w110 = state.w5 & ~state.w84;
    state.w64 = state.w64 & ~state.w1;
    state.w64 = state.w145 ^ state.w64;
    state.w58 = state.w64 ^ state.w58;
    state.w64 = state.w42 & state.w58;
    state.w145 = state.w34 ^ state.w58;
    state.w150 = state.w42 & state.w145;
    state.w151 = state.w34 & ~state.w58;
    // w151 is w34 & ~w58, so w164 becomes w58 | w34, equal to w113 on the next step. Likewise,
    // w139 = w58 & ~w91 reduces to w58 & w34.
    state.w164 = state.w58 | state.w151;
    state.w113 = state.w34 | state.w58;
    state.w91 = state.w58 & ~state.w34;
    state.w139 = state.w58 & ~state.w91;
    state.w79 = state.w50 & ~state.w91;
    state.w116 = state.w1 & ~state.w25;
    state.w137 = state.w116 & ~state.w33;
    state.w137 = state.w9 | state.w137;
    state.w137 = state.w85 ^ state.w137;
    state.w133 = state.w137 ^ state.w133;
    // w40 is folded and then combined with w140, w89, w95 and w93 from the w24 block, giving the
    // second folds of w15, w37 and w19.
    state.w40 = state.w133 ^ state.w40;
    state.w140 = state.w40 & ~state.w140;
    state.w140 = state.w136 ^ state.w140;
    state.w15 = state.w140 ^ state.w15;
    state.w140 = state.w15 & ~state.w23;
    state.w136 = state.w31 | state.w15;
    state.w133 = state.w15 & state.w23;
    state.w89 = state.w40 & ~state.w89;
    state.w89 = state.w158 ^ state.w89;
    state.w89 = state.w89 ^ state.w1;
    state.w158 = state.w89 & state.w115;
    state.w95 = state.w40 & ~state.w95;
    state.w95 = state.w107 ^ state.w95;
    // Second fold into w37; the steps after it read this updated value together with w5 and w21.
    state.w37 = state.w95 ^ state.w37;
    state.w95 = state.w37 & ~state.w5;
    state.w107 = state.w5 | state.w37;
    state.w93 = state.w40 & state.w93;
    state.w93 = state.w159 ^ state.w93;
    state.w19 = state.w93 ^ state.w19;
    state.w93 = state.w19 & ~state.w27;
    state.w159 = state.w27 | state.w19;
    state.w116 = state.w33 & state.w116;
    state.w116 = state.w127 ^ state.w116;
    state.w116 = state.w9 | state.w116;
    state.w116 = state.w73 ^ state.w116;
    state.w131 = state.w116 ^ state.w131;
    // w26 is folded. Its entry value was read early in the round, and the terms that follow all
    // use the new value.
    state.w26 = state.w131 ^ state.w26;
    state.w131 = state.w26 & ~state.w113;
    state.w131 = state.w42 & state.w131;
    state.w73 = state.w26 & ~state.w58;
    state.w73 = state.w42 | state.w73;
    state.w113 = state.w113 ^ state.w26;
    state.w131 = state.w113 ^ state.w131;
    state.w127 = state.w26 & state.w34;
    state.w127 = state.w58 ^ state.w127;
    state.w127 = state.w42 & state.w127;
    state.w137 = state.w26 & ~state.w91;
    state.w137 = state.w151 ^ state.w137;
    state.w85 = state.w42 & state.w137;
    state.w85 = state.w139 ^ state.w85;
    state.w152 = state.w26 & state.w164;
    state.w152 = state.w34 ^ state.w152;
    state.w64 = state.w152 ^ state.w64;
    state.w64 = state.w50 & state.w64;
    // w69 and w152 both get w2 | w135 | w26. XORing w26 back into w152 leaves (w2 | w135) & ~w26.
    state.w152 = state.w135 | state.w26;
    state.w69 = state.w2 | state.w152;
    state.w152 = state.w2 | state.w152;
    state.w152 = state.w26 ^ state.w152;
    state.w128 = state.w26 & ~state.w34;
    state.w128 = state.w145 ^ state.w128;
    state.w114 = state.w42 & state.w128;
    state.w128 = state.w128 & ~state.w42;
    state.w72 = state.w26 & ~state.w139;
    state.w72 = state.w58 ^ state.w72;
    state.w94 = state.w26 & state.w135;
    state.w123 = state.w94 & ~state.w34;
    state.w123 = state.w118 ^ state.w123;
    state.w123 = state.w123 & ~state.w105;
    state.w125 = state.w94 & ~state.w2;
    state.w134 = state.w94 ^ state.w2;
    state.w134 = state.w134 | state.w34;
    state.w134 = state.w94 ^ state.w134;
    state.w134 = state.w105 | state.w134;
    state.w97 = state.w26 & ~state.w91;
    // w91 ^ (w26 & ~w91) adds the bits of w26 that w91 lacks, so w97 is w91 | w26 before the w42
    // mask is applied.
    state.w97 = state.w91 ^ state.w97;
    state.w97 = state.w97 & ~state.w42;
    state.w97 = state.w137 ^ state.w97;
    state.w79 = state.w97 ^ state.w79;
    state.w97 = state.w135 ^ state.w26;
    state.w69 = state.w97 ^ state.w69;
    state.w137 = state.w34 & state.w69;
    state.w137 = state.w105 | state.w137;
    state.w69 = state.w34 & ~state.w69;
    state.w86 = state.w2 | state.w97;
    state.w48 = state.w86 | state.w34;
    state.w48 = state.w152 ^ state.w48;
    state.w134 = state.w48 ^ state.w134;
    state.w134 = state.w10 & state.w134;
    state.w86 = state.w86 & ~state.w34;
    state.w48 = state.w26 & ~state.w135;
    state.w96 = state.w48 ^ state.w96;
    state.w96 = state.w96 & ~state.w105;
    state.w152 = state.w48 ^ state.w2;
    // w48 held w26 & ~w135, so w26 AND-NOT it is w26 & w135, the same value as w94.
    state.w48 = state.w26 & ~state.w48;
    state.w48 = state.w2 | state.w48;
    state.w48 = state.w94 ^ state.w48;
    state.w48 = state.w34 & ~state.w48;
    state.w48 = state.w97 ^ state.w48;
    state.w13 = state.w26 & state.w91;
    // w91 ^ (w26 & w91) clears the shared bits, leaving w91 & ~w26.
    state.w13 = state.w91 ^ state.w13;
    state.w13 = state.w42 & ~state.w13;
    state.w13 = state.w113 ^ state.w13;
    state.w64 = state.w13 ^ state.w64;
    state.w13 = state.w26 & ~state.w34;
    state.w13 = state.w58 ^ state.w13;
    state.w128 = state.w13 ^ state.w128;
    state.w128 = state.w50 & ~state.w128;
    state.w113 = state.w42 & ~state.w13;
    state.w113 = state.w72 ^ state.w113;
    state.w113 = state.w50 & state.w113;
    state.w72 = state.w26 & ~state.w145;
    // w145 ^ (w26 & ~w145) is w145 | w26.
    state.w72 = state.w145 ^ state.w72;
    state.w150 = state.w72 ^ state.w150;
    state.w150 = state.w50 & ~state.w150;
    state.w150 = state.w85 ^ state.w150;
    state.w150 = state.w4 | state.w150;
    state.w72 = state.w42 & ~state.w72;
    state.w85 = state.w26 & ~state.w151;
    state.w85 = state.w145 ^ state.w85;
    state.w85 = state.w42 | state.w85;
    state.w85 = state.w13 ^ state.w85;
    state.w113 = state.w85 ^ state.w113;
    state.w150 = state.w113 ^ state.w150;
    // Second fold into w7, and the next step already reads the updated value.
    state.w7 = state.w150 ^ state.w7;
    state.w136 = state.w7 & state.w136;
    state.w150 = state.w26 & ~state.w34;
    state.w150 = state.w139 ^ state.w150;
    state.w139 = state.w42 & ~state.w150;
    state.w139 = state.w150 ^ state.w139;
    state.w150 = state.w26 & state.w58;
    state.w150 = state.w145 ^ state.w150;
    state.w145 = state.w42 & state.w150;
    state.w145 = state.w34 ^ state.w145;
    state.w145 = state.w50 & state.w145;
    state.w145 = state.w127 ^ state.w145;
    state.w145 = state.w4 | state.w145;
    state.w73 = state.w150 ^ state.w73;
    state.w128 = state.w73 ^ state.w128;
    state.w145 = state.w128 ^ state.w145;
    state.w21 = state.w145 ^ state.w21;
    state.w145 = state.w37 & ~state.w21;
    // w145 is w37 & ~w21, so w37 AND-NOT it is w37 & w21.
    state.w128 = state.w37 & ~state.w145;
    state.w107 = state.w145 ^ state.w107;
    state.w107 = state.w107 & ~state.w84;
    state.w107 = state.w21 ^ state.w107;
    state.w73 = state.w5 | state.w145;
    state.w73 = state.w37 ^ state.w73;
    state.w73 = state.w84 | state.w73;
    state.w150 = state.w5 | state.w145;
    state.w127 = state.w145 & ~state.w5;
    state.w113 = state.w21 & ~state.w37;
    state.w85 = state.w5 | state.w113;
    state.w13 = state.w5 | state.w113;
    state.w13 = state.w128 ^ state.w13;
    state.w128 = state.w37 | state.w113;
    state.w85 = state.w128 ^ state.w85;
    state.w85 = state.w84 | state.w85;
    state.w128 = state.w128 & ~state.w5;
    state.w128 = state.w21 ^ state.w128;
    state.w85 = state.w128 ^ state.w85;
    state.w113 = state.w113 & ~state.w5;
    state.w113 = state.w145 ^ state.w113;
    state.w110 = state.w113 ^ state.w110;
    state.w113 = state.w37 | state.w21;
    state.w95 = state.w113 ^ state.w95;
    state.w113 = state.w84 & ~state.w95;
    state.w113 = state.w21 ^ state.w113;
    state.w73 = state.w95 ^ state.w73;
    state.w95 = state.w21 ^ state.w5;
    // w145 and w95 both start from (w21 ^ w5) | w84 and are then XORed with w127 and w13
    // respectively, so the shared OR has to be formed before w95 is replaced.
    state.w145 = state.w95 | state.w84;
    state.w145 = state.w127 ^ state.w145;
    state.w95 = state.w95 | state.w84;
    state.w95 = state.w13 ^ state.w95;
    state.w13 = state.w21 ^ state.w37;
    state.w150 = state.w13 ^ state.w150;
    state.w120 = state.w150 ^ state.w120;
    state.w150 = state.w26 & state.w164;
    state.w72 = state.w150 ^ state.w72;
    state.w72 = state.w50 & state.w72;
    state.w72 = state.w131 ^ state.w72;
    state.w72 = state.w72 & ~state.w4;
    state.w72 = state.w79 ^ state.w72;
    state.w57 = state.w72 ^ state.w57;
    // w72 and w79 receive the same w57 & ~w41, and w131, w150 and w128 the same w57 & w41, each
    // from the freshly folded w57.
    state.w72 = state.w57 & ~state.w41;
    state.w79 = state.w57 & ~state.w41;
    state.w131 = state.w57 & state.w41;
    state.w150 = state.w57 & state.w41;
    state.w13 = state.w57 & state.w3;
    state.w127 = state.w41 ^ state.w57;
    state.w127 = state.w3 & state.w127;
    state.w128 = state.w57 & state.w41;
    // w164 has not changed since it became w58 | w34, so this rebuilds the product w26 & w164
    // formed earlier for w150, which has since been overwritten.
    state.w164 = state.w26 & state.w164;
    state.w164 = state.w151 ^ state.w164;
    state.w114 = state.w164 ^ state.w114;
    state.w114 = state.w50 & ~state.w114;
    state.w114 = state.w139 ^ state.w114;
    state.w114 = state.w114 & ~state.w4;
    state.w114 = state.w64 ^ state.w114;
    state.w47 = state.w114 ^ state.w47;
    state.w114 = state.w135 & ~state.w26;
    // w114 is w135 & ~w26, so OR-ing w26 gives w64 = w135 | w26.
    state.w64 = state.w114 | state.w26;
    state.w139 = state.w64 & ~state.w2;
    state.w139 = state.w135 ^ state.w139;
    state.w86 = state.w139 ^ state.w86;
    state.w137 = state.w86 ^ state.w137;
    state.w134 = state.w137 ^ state.w134;
    state.w134 = state.w134 ^ state.w25;
    // w137 and w164 hold the same w115 | w134, and w86 and w151 the same w134 & ~w115, all taken
    // after w25 has been XORed into w134.
    state.w137 = state.w115 | state.w134;
    state.w86 = state.w134 & ~state.w115;
    state.w164 = state.w115 | state.w134;
    state.w151 = state.w134 & ~state.w115;
    state.w69 = state.w139 ^ state.w69;
    state.w64 = state.w64 & ~state.w2;
    state.w64 = state.w64 & ~state.w34;
    state.w64 = state.w125 ^ state.w64;
    state.w64 = state.w10 & ~state.w64;
    state.w141 = state.w114 ^ state.w141;
    state.w141 = state.w141 | state.w34;
    state.w141 = state.w2 ^ state.w141;
    state.w141 = state.w105 | state.w141;
    state.w125 = state.w2 | state.w114;
    state.w125 = state.w135 ^ state.w125;
    state.w91 = state.w34 & state.w125;
    state.w91 = state.w152 ^ state.w91;
    state.w91 = state.w91 & ~state.w105;
    state.w91 = state.w48 ^ state.w91;
    state.w125 = state.w125 & ~state.w34;
    state.w125 = state.w97 ^ state.w125;
    state.w141 = state.w125 ^ state.w141;
    state.w125 = state.w114 & ~state.w2;
    // w114 ^ (w114 & ~w2) is w114 & w2, which is then masked by w34.
    state.w125 = state.w114 ^ state.w125;
    state.w125 = state.w34 & state.w125;
    state.w125 = state.w118 ^ state.w125;
    state.w123 = state.w125 ^ state.w123;
    state.w123 = state.w10 & ~state.w123;
    state.w123 = state.w91 ^ state.w123;
    // w39 is folded. The remaining steps only derive pairs from w39 and w31, so w123 and w125
    // share w39 & ~w31 and w118 and w48 share w39 & w31. Together with w91 and w67, these are left
    // in the state when the method returns.
    state.w39 = state.w123 ^ state.w39;
    state.w123 = state.w39 & ~state.w31;
    state.w91 = state.w31 ^ state.w39;
    state.w125 = state.w39 & ~state.w31;
    state.w118 = state.w39 & state.w31;
    state.w48 = state.w39 & state.w31;
    state.w67 = state.w2 | state.w114;
    state.w67 = state.w97 ^ state.w67;
  }
}
