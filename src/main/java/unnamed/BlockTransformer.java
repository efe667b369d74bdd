/*
 * Applies one long, branch-free sequence of bitwise AND, OR, XOR, NOT and AND-NOT steps to the
 * integer words held in a CipherState, overwriting them in place. BlockTransformer keeps the state
 * passed to its constructor, and each call to transform runs the whole sequence once over it. No
 * shifts or arithmetic appear, so each bit position of a word is computed only from the same bit
 * position of other words, independently of its neighbours. Words serve in turn as inputs, scratch
 * space and XOR accumulators, so results depend on the exact order of the steps and on what the
 * state held when the call began.
 */
package unnamed;

/**
 * Wraps one CipherState and updates it in place on every call to transform. Results come back only
 * through the state's words. The byte arrays are not used for output.
 */
final class BlockTransformer
    implements BlockTransform
{
    /**
     * This is the only link to the data that transform mutates. It is set once, in the constructor,
     * and no shown code reassigns it.
     */
    private CipherState state;

    /**
     * The state is stored as given and is not checked. A null state passes construction but throws
     * NullPointerException on the first step of transform.
     */
    BlockTransformer(CipherState state)
    {
        this.state = state;
    }

    // One fixed sequence of bitwise mixing steps over the shared state words; the arguments are not read.
    @Override
    public final void transform(byte[] in, byte[] out)
    {
        // Reads w26, w66, w139, w42 and w124 before this call has written any of them, so these
        // first values come from whatever the caller or a previous call left in the state. w26 is
        // never assigned anywhere in transform, so every one of its many reads sees that same
        // entry value.
        this.state.w1 = this.state.w26 & this.state.w66;

        this.state.w1 = this.state.w139 ^ this.state.w1;

        this.state.w1 = this.state.w1 | this.state.w42;

        // x & ~y keeps the bits of x where y is 0: in the low four bits, w1 = 1110 and w124 = 0100
        // give 1010.
        this.state.w1 = this.state.w1 & ~this.state.w124;

        this.state.w177 = this.state.w26 & ~this.state.w4;

        this.state.w177 = this.state.w50 ^ this.state.w177;

        // w144 is XORed with a new term instead of being replaced, so its entry value survives
        // inside the result; updates of this shape are how the words one call leaves behind feed
        // into the next call.
        this.state.w144 = this.state.w177 ^ this.state.w144;

        this.state.w1 = this.state.w144 ^ this.state.w1;

        // The entry value of w181 is read and replaced in the same statement; any step that still
        // needed that entry value would have to sit above this line.
        this.state.w181 = this.state.w26 & ~this.state.w181;

        this.state.w181 = this.state.w184 ^ this.state.w181;

        this.state.w138 = this.state.w181 ^ this.state.w138;

        this.state.w174 = this.state.w138 ^ this.state.w174;

        // w138 is reused as scratch: its folded value was consumed by the w174 update just above,
        // so moving this overwrite up would change w174. The term w26 & ~w4 is recomputed rather
        // than copied from w177 because w177 was XORed with w50 right after it was first built.
        this.state.w138 = this.state.w26 & ~this.state.w4;

        this.state.w138 = this.state.w66 ^ this.state.w138;

        this.state.w100 = this.state.w138 ^ this.state.w100;

        this.state.w148 = this.state.w100 ^ this.state.w148;

        this.state.w100 = this.state.w26 & ~this.state.w50;

        // w44 absorbs the fresh term and then w64 absorbs w44, so the entry values of both words
        // remain XOR-mixed into w64; the new w44 is not read again before it is rebuilt further
        // down.
        this.state.w44 = this.state.w100 ^ this.state.w44;

        this.state.w64 = this.state.w44 ^ this.state.w64;

        // The entry value of w139 was already consumed by the w1 steps at the top; from here w139
        // holds a value built in this call, masked by w42 and mixed with the entry value of w71,
        // and it stays unchanged until w34 is ready and combines with it.
        this.state.w139 = this.state.w26 & this.state.w139;

        this.state.w139 = this.state.w180 ^ this.state.w139;

        this.state.w168 = this.state.w139 ^ this.state.w168;

        this.state.w139 = this.state.w42 & this.state.w139;

        this.state.w139 = this.state.w71 ^ this.state.w139;

        // w186 begins from its own entry value; after the AND-NOT with w42, the OR with w124 and
        // the XOR with the w168 updated just above, it is held unchanged until it is folded into
        // w174 once w34 is known.
        this.state.w186 = this.state.w186 ^ this.state.w26;

        this.state.w186 = this.state.w42 & ~this.state.w186;

        this.state.w186 = this.state.w127 ^ this.state.w186;

        this.state.w186 = this.state.w124 | this.state.w186;

        this.state.w186 = this.state.w168 ^ this.state.w186;

        // Four XOR folds in a row: w128, w101 and w82 each absorb the previous result, and the
        // last one goes into w5. w5 is updated here and once more near the end, and every read
        // between the two sees this intermediate value, which drives most of the next block.
        this.state.w128 = this.state.w122 ^ this.state.w128;

        this.state.w101 = this.state.w128 ^ this.state.w101;

        this.state.w82 = this.state.w101 ^ this.state.w82;

        this.state.w5 = this.state.w82 ^ this.state.w5;

        // From here w82, w101, w128, w122, w168, w127, w71 and w180 are rebuilt from w5, w21, w37
        // and w29, discarding earlier values that were all read above; w165 is the only word in
        // this stretch that keeps its entry value, by absorbing w168 through XOR.
        this.state.w82 = this.state.w21 | this.state.w5;

        this.state.w101 = this.state.w37 | this.state.w82;

        this.state.w128 = this.state.w82 & ~this.state.w21;

        this.state.w82 = this.state.w82 & ~this.state.w37;

        this.state.w82 = this.state.w5 ^ this.state.w82;

        this.state.w122 = this.state.w5 & this.state.w21;

        this.state.w168 = this.state.w37 | this.state.w122;

        this.state.w168 = this.state.w128 ^ this.state.w168;

        this.state.w165 = this.state.w168 ^ this.state.w165;

        // The OR followed by an XOR with w122 leaves w37 & ~w122: with w122 = 1100 and w37 = 1010
        // the OR is 1110, and XOR with 1100 gives 0010.
        this.state.w128 = this.state.w37 | this.state.w122;

        this.state.w128 = this.state.w122 ^ this.state.w128;

        // Mirror of the previous value, w122 & ~w37; for the same example it is 1100 & 0101 =
        // 0100. It stays in w127 until it is folded with w181 a little later.
        this.state.w127 = this.state.w122 & ~this.state.w37;

        this.state.w71 = this.state.w37 | this.state.w122;

        this.state.w71 = this.state.w29 & this.state.w71;

        // These two steps put w122 & w37 in w180 before the mask by w29 is applied: with w122 =
        // 1100 and w37 = 1010, w122 & ~w37 is 0100, and XOR with 1100 gives 1000, which equals
        // 1100 & 1010.
        this.state.w180 = this.state.w122 & ~this.state.w37;

        this.state.w180 = this.state.w122 ^ this.state.w180;

        this.state.w180 = this.state.w29 & ~this.state.w180;

        // w154 still holds its entry value here and is not overwritten until the block built on
        // w20 and w36, so all its reads up to that point, including the one folded into w83, see
        // what the caller left.
        this.state.w122 = this.state.w154 & ~this.state.w5;

        this.state.w49 = this.state.w122 ^ this.state.w49;

        this.state.w49 = this.state.w121 | this.state.w49;

        // AND-NOT followed by XOR with w122 gives w33 | w122, because the two operands share no
        // set bits: w33 = 1010 and w122 = 1100 give 0010 ^ 1100 = 1110.
        this.state.w44 = this.state.w33 & ~this.state.w122;

        this.state.w44 = this.state.w122 ^ this.state.w44;

        this.state.w44 = this.state.w44 & ~this.state.w121;

        this.state.w100 = this.state.w33 & ~this.state.w122;

        this.state.w100 = this.state.w5 ^ this.state.w100;

        this.state.w49 = this.state.w100 ^ this.state.w49;

        // w33 & ~w122 is computed again because w100 was just XORed with w5; this copy then stays
        // in w100 untouched until it is XORed with w91 in a later block.
        this.state.w100 = this.state.w33 & ~this.state.w122;

        this.state.w138 = this.state.w5 | this.state.w122;

        this.state.w66 = this.state.w138 & ~this.state.w121;

        // w28 is only folded here and is not read again in this call, so the new value is simply
        // left in the state.
        this.state.w28 = this.state.w138 ^ this.state.w28;

        this.state.w181 = this.state.w138 ^ this.state.w33;

        this.state.w138 = this.state.w33 & this.state.w138;

        this.state.w138 = this.state.w122 ^ this.state.w138;

        this.state.w184 = this.state.w138 & ~this.state.w121;

        this.state.w144 = this.state.w33 & ~this.state.w5;

        this.state.w177 = this.state.w121 | this.state.w144;

        this.state.w177 = this.state.w181 ^ this.state.w177;

        this.state.w177 = this.state.w51 | this.state.w177;

        // w181 now holds w5 ^ w21, a common input for the next group, which alternates masks by
        // w37, w29 and w84 to build w52, w166, w101 and w82. Several of these words are rebuilt
        // more than once, so each read takes the most recent assignment above it, not the first.
        this.state.w181 = this.state.w5 ^ this.state.w21;

        this.state.w52 = this.state.w181 & ~this.state.w37;

        this.state.w52 = this.state.w5 ^ this.state.w52;

        this.state.w166 = this.state.w29 & ~this.state.w181;

        this.state.w166 = this.state.w82 ^ this.state.w166;

        this.state.w166 = this.state.w84 & ~this.state.w166;

        this.state.w101 = this.state.w181 ^ this.state.w101;

        this.state.w101 = this.state.w29 & ~this.state.w101;

        this.state.w101 = this.state.w52 ^ this.state.w101;

        this.state.w52 = this.state.w181 & ~this.state.w37;

        this.state.w52 = this.state.w21 ^ this.state.w52;

        this.state.w82 = this.state.w29 & ~this.state.w52;

        this.state.w82 = this.state.w5 ^ this.state.w82;

        this.state.w82 = this.state.w84 & this.state.w82;

        // w165 here is the value that absorbed w168 earlier in this call, not its entry value.
        this.state.w82 = this.state.w165 ^ this.state.w82;

        this.state.w52 = this.state.w29 & ~this.state.w52;

        this.state.w52 = this.state.w128 ^ this.state.w52;

        this.state.w52 = this.state.w84 & ~this.state.w52;

        this.state.w128 = this.state.w29 & ~this.state.w181;

        this.state.w128 = this.state.w168 ^ this.state.w128;

        this.state.w128 = this.state.w84 & this.state.w128;

        this.state.w128 = this.state.w101 ^ this.state.w128;

        // w101 is taken as w121 | w128 before w128 is narrowed to w128 & w121 on the next line;
        // swapping the two would OR against the narrowed value and give plain w121.
        this.state.w101 = this.state.w121 | this.state.w128;

        this.state.w128 = this.state.w128 & this.state.w121;

        this.state.w127 = this.state.w181 ^ this.state.w127;

        this.state.w180 = this.state.w127 ^ this.state.w180;

        this.state.w166 = this.state.w180 ^ this.state.w166;

        this.state.w180 = this.state.w121 | this.state.w166;

        this.state.w180 = this.state.w82 ^ this.state.w180;

        // w108 is updated only here; every later read, including the many in the w132 block, sees
        // this value. w180 = w93 ^ w108 is then kept until it is folded into w162 near the end,
        // before w180 is rewritten again.
        this.state.w108 = this.state.w180 ^ this.state.w108;

        this.state.w180 = this.state.w93 ^ this.state.w108;

        this.state.w166 = this.state.w121 & this.state.w166;

        this.state.w166 = this.state.w82 ^ this.state.w166;

        this.state.w164 = this.state.w166 ^ this.state.w164;

        // w119 and w131 are read with their entry values and combined into w41; only afterwards
        // are both words overwritten with masks of w164 and w38, and neither is read again in this
        // call.
        this.state.w119 = this.state.w164 & this.state.w119;

        this.state.w119 = this.state.w131 ^ this.state.w119;

        this.state.w41 = this.state.w119 ^ this.state.w41;

        this.state.w119 = this.state.w164 ^ this.state.w38;

        this.state.w131 = this.state.w38 & this.state.w164;

        this.state.w6 = this.state.w164 & ~this.state.w6;

        this.state.w6 = this.state.w173 ^ this.state.w6;

        this.state.w84 = this.state.w6 ^ this.state.w84;

        // w6 and w173 receive the same value, w38 & ~w164, and w58 below repeats the w38 & w164
        // already stored in w131; none of these words is read again in this call, so they are left
        // as they are in the state.
        this.state.w6 = this.state.w38 & ~this.state.w164;

        this.state.w173 = this.state.w38 & ~this.state.w164;

        this.state.w58 = this.state.w164 & ~this.state.w58;

        this.state.w58 = this.state.w172 ^ this.state.w58;

        this.state.w31 = this.state.w58 ^ this.state.w31;

        this.state.w58 = this.state.w38 & this.state.w164;

        // w83 starts from its entry value masked by w164, then takes XORs of the entry values of
        // w172 and w154. From here on it is not changed again; it is read only as an operand and
        // is paired with w97 to build a family of masked values further down.
        this.state.w83 = this.state.w83 & ~this.state.w164;

        this.state.w83 = this.state.w172 ^ this.state.w83;

        this.state.w83 = this.state.w83 ^ this.state.w154;

        // w71 and w127 both hold values built earlier in this call from w122, w37 and w181; their
        // XOR seeds a chain that ends in w34. From this point w34 is one of the most-read masks,
        // so every step feeding it has to remain above this line.
        this.state.w71 = this.state.w127 ^ this.state.w71;

        this.state.w52 = this.state.w71 ^ this.state.w52;

        this.state.w101 = this.state.w52 ^ this.state.w101;

        this.state.w34 = this.state.w101 ^ this.state.w34;

        // Each of the three pairs here uses the new w34 as a mask over a word prepared at the top
        // of the method (w148, w174, w64), XORs in a partner, and folds the result into w161, w7
        // and w47 respectively.
        this.state.w148 = this.state.w34 & this.state.w148;

        this.state.w148 = this.state.w68 ^ this.state.w148;

        this.state.w161 = this.state.w148 ^ this.state.w161;

        this.state.w174 = this.state.w34 & this.state.w174;

        this.state.w174 = this.state.w186 ^ this.state.w174;

        this.state.w7 = this.state.w174 ^ this.state.w7;

        this.state.w64 = this.state.w34 & ~this.state.w64;

        this.state.w64 = this.state.w74 ^ this.state.w64;

        this.state.w47 = this.state.w64 ^ this.state.w47;

        // The same w47 & w31 is written into four words; each copy is later combined differently
        // (w64 with w155, w74 with w167, w174 with w100, w186 with w39), so they are not
        // interchangeable after that.
        this.state.w64 = this.state.w47 & this.state.w31;

        this.state.w74 = this.state.w47 & this.state.w31;

        this.state.w174 = this.state.w47 & this.state.w31;

        this.state.w186 = this.state.w47 & this.state.w31;

        // w139 is now masked by w34 and mixed with the w1 built at the top, then folded into w21.
        // The entry value of w21 was used earlier in this call; reads after this line see the
        // updated value, and w21 is not changed again.
        this.state.w139 = this.state.w34 & ~this.state.w139;

        this.state.w139 = this.state.w1 ^ this.state.w139;

        this.state.w21 = this.state.w139 ^ this.state.w21;

        // This OR uses w84 after its fold with w6 and w21 after the fold just above; it is kept in
        // w139 until it absorbs w5 & w21 in the block that follows the second update of w5.
        this.state.w139 = this.state.w84 | this.state.w21;

        // w149 is first touched here, so the fold mixes its entry value with w52 ^ w128. The block
        // that follows masks the entry values of many words by w149 and by w2, which is never
        // assigned in transform, and each of those words is read before being overwritten.
        this.state.w128 = this.state.w52 ^ this.state.w128;

        this.state.w149 = this.state.w128 ^ this.state.w149;

        this.state.w114 = this.state.w114 & this.state.w149;

        this.state.w114 = this.state.w171 ^ this.state.w114;

        this.state.w60 = this.state.w60 & this.state.w149;

        this.state.w60 = this.state.w97 ^ this.state.w60;

        this.state.w60 = this.state.w60 & ~this.state.w2;

        this.state.w60 = this.state.w114 ^ this.state.w60;

        this.state.w114 = this.state.w149 & ~this.state.w81;

        this.state.w114 = this.state.w175 ^ this.state.w114;

        this.state.w114 = this.state.w114 | this.state.w2;

        this.state.w175 = this.state.w149 & ~this.state.w142;

        this.state.w175 = this.state.w19 ^ this.state.w175;

        this.state.w175 = this.state.w175 | this.state.w2;

        this.state.w94 = this.state.w149 & ~this.state.w94;

        this.state.w94 = this.state.w142 ^ this.state.w94;

        this.state.w94 = this.state.w2 & this.state.w94;

        this.state.w56 = this.state.w56 & this.state.w149;

        this.state.w56 = this.state.w40 ^ this.state.w56;

        // The entry value of w171 was already read near the start of this block; it is replaced
        // only after that read.
        this.state.w171 = this.state.w149 | this.state.w171;

        this.state.w171 = this.state.w81 ^ this.state.w171;

        this.state.w114 = this.state.w171 ^ this.state.w114;

        this.state.w94 = this.state.w171 ^ this.state.w94;

        this.state.w102 = this.state.w102 ^ this.state.w149;

        this.state.w175 = this.state.w102 ^ this.state.w175;

        this.state.w167 = this.state.w149 & this.state.w167;

        this.state.w167 = this.state.w97 ^ this.state.w167;

        this.state.w167 = this.state.w167 | this.state.w2;

        this.state.w167 = this.state.w56 ^ this.state.w167;

        this.state.w56 = this.state.w19 & ~this.state.w149;

        this.state.w56 = this.state.w2 | this.state.w56;

        // The entry value of w97 is consumed here; the later w24 mask starts a fresh value in w97
        // only after this one has been folded into w56.
        this.state.w97 = this.state.w149 & ~this.state.w97;

        this.state.w97 = this.state.w95 ^ this.state.w97;

        this.state.w56 = this.state.w97 ^ this.state.w56;

        this.state.w97 = this.state.w149 & ~this.state.w24;

        this.state.w97 = this.state.w72 ^ this.state.w97;

        this.state.w97 = this.state.w97 & ~this.state.w2;

        // w19 absorbs w149 only after its entry value has been read for w56, so this order keeps
        // both uses of that entry value.
        this.state.w19 = this.state.w19 ^ this.state.w149;

        this.state.w97 = this.state.w19 ^ this.state.w97;

        this.state.w136 = this.state.w149 & ~this.state.w136;

        this.state.w136 = this.state.w158 ^ this.state.w136;

        this.state.w136 = this.state.w2 | this.state.w136;

        this.state.w183 = this.state.w149 & this.state.w183;

        this.state.w183 = this.state.w185 ^ this.state.w183;

        this.state.w136 = this.state.w183 ^ this.state.w136;

        // w183 and w185 both start as w33 & ~w5; w183 is kept until it absorbs w91, while w185 is
        // reshaped at once.
        this.state.w183 = this.state.w33 & ~this.state.w5;

        this.state.w185 = this.state.w33 & ~this.state.w5;

        this.state.w185 = this.state.w122 ^ this.state.w185;

        this.state.w185 = this.state.w185 & ~this.state.w121;

        this.state.w158 = this.state.w154 | this.state.w5;

        // Three words get w33 & ~w158 in a row, and the last is turned into w33 | w158 by the XOR
        // below, since the operands share no bits: w33 = 1010 and w158 = 1100 give 0010 ^ 1100 =
        // 1110.
        this.state.w19 = this.state.w33 & ~this.state.w158;

        this.state.w72 = this.state.w33 & ~this.state.w158;

        this.state.w72 = this.state.w122 ^ this.state.w72;

        this.state.w122 = this.state.w33 & ~this.state.w158;

        this.state.w122 = this.state.w158 ^ this.state.w122;

        // w158 and w95 split w5 by w154: w158 keeps the bits set in both, w95 those set only in
        // w5. With w5 = 1100 and w154 = 1010, w158 = 1000 and w95 = 0100.
        this.state.w158 = this.state.w154 & this.state.w5;

        this.state.w95 = this.state.w5 & ~this.state.w154;

        this.state.w185 = this.state.w95 ^ this.state.w185;

        this.state.w185 = this.state.w51 | this.state.w185;

        this.state.w185 = this.state.w49 ^ this.state.w185;

        this.state.w49 = this.state.w33 & ~this.state.w95;

        this.state.w49 = this.state.w95 ^ this.state.w49;

        this.state.w49 = this.state.w121 & ~this.state.w49;

        this.state.w49 = this.state.w144 ^ this.state.w49;

        this.state.w49 = this.state.w51 | this.state.w49;

        // w5 & ~w95 equals w5 & w154, the same bits as w158: with w5 = 1100 and w95 = 0100 the
        // result is 1000.
        this.state.w144 = this.state.w5 & ~this.state.w95;

        this.state.w102 = this.state.w121 | this.state.w144;

        this.state.w91 = this.state.w144 ^ this.state.w91;

        this.state.w177 = this.state.w91 ^ this.state.w177;

        // XORing w95 with w33 & w95 leaves w95 & ~w33, the bits of w95 outside w33.
        this.state.w91 = this.state.w33 & this.state.w95;

        this.state.w91 = this.state.w95 ^ this.state.w91;

        this.state.w171 = this.state.w91 & this.state.w121;

        this.state.w171 = this.state.w144 ^ this.state.w171;

        this.state.w171 = this.state.w51 | this.state.w171;

        this.state.w66 = this.state.w91 ^ this.state.w66;

        this.state.w66 = this.state.w51 | this.state.w66;

        this.state.w144 = this.state.w121 | this.state.w91;

        this.state.w144 = this.state.w138 ^ this.state.w144;

        this.state.w171 = this.state.w144 ^ this.state.w171;

        this.state.w102 = this.state.w91 ^ this.state.w102;

        this.state.w102 = this.state.w102 & ~this.state.w51;

        // w91 = w154 ^ w5 uses the entry w154 and the w5 from its first update. It is read by
        // several later steps but not rewritten until the very last line of the method.
        this.state.w91 = this.state.w154 ^ this.state.w5;

        this.state.w100 = this.state.w91 ^ this.state.w100;

        this.state.w100 = this.state.w100 & ~this.state.w121;

        this.state.w100 = this.state.w122 ^ this.state.w100;

        this.state.w102 = this.state.w100 ^ this.state.w102;

        this.state.w102 = this.state.w123 & ~this.state.w102;

        this.state.w102 = this.state.w171 ^ this.state.w102;

        // w135 absorbs the result selected by w123 and is not changed again; from here it drives a
        // block that pairs it with w10 and w26 and masks the results by w34 and w105. w10 keeps
        // its entry value through that block.
        this.state.w135 = this.state.w102 ^ this.state.w135;

        this.state.w102 = this.state.w26 & this.state.w135;

        this.state.w102 = this.state.w102 & ~this.state.w34;

        this.state.w102 = this.state.w105 | this.state.w102;

        this.state.w171 = this.state.w10 ^ this.state.w135;

        this.state.w100 = this.state.w26 & this.state.w171;

        this.state.w122 = this.state.w171 ^ this.state.w26;

        this.state.w144 = this.state.w10 & ~this.state.w135;

        this.state.w138 = this.state.w26 & this.state.w144;

        this.state.w138 = this.state.w10 ^ this.state.w138;

        this.state.w81 = this.state.w138 | this.state.w34;

        this.state.w81 = this.state.w10 ^ this.state.w81;

        this.state.w81 = this.state.w105 | this.state.w81;

        this.state.w142 = this.state.w26 & this.state.w144;

        this.state.w128 = this.state.w34 & ~this.state.w142;

        this.state.w128 = this.state.w10 ^ this.state.w128;

        this.state.w52 = this.state.w34 & ~this.state.w142;

        this.state.w52 = this.state.w171 ^ this.state.w52;

        this.state.w142 = this.state.w34 & this.state.w142;

        this.state.w142 = this.state.w26 ^ this.state.w142;

        this.state.w142 = this.state.w142 & ~this.state.w105;

        this.state.w142 = this.state.w52 ^ this.state.w142;

        this.state.w52 = this.state.w26 & ~this.state.w144;

        this.state.w52 = this.state.w135 ^ this.state.w52;

        // XORing w135 with w26 & ~w135 gives w135 | w26: w135 = 1100 and w26 = 1010 give 0010 ^
        // 1100 = 1110. The value is masked by w34 twice, once into w148 and once in place, so the
        // in-place step must come after w148 reads it.
        this.state.w1 = this.state.w26 & ~this.state.w135;

        this.state.w1 = this.state.w135 ^ this.state.w1;

        this.state.w148 = this.state.w1 & ~this.state.w34;

        this.state.w148 = this.state.w26 ^ this.state.w148;

        this.state.w148 = this.state.w105 | this.state.w148;

        this.state.w1 = this.state.w1 & ~this.state.w34;

        // w175 and w94 still hold the values built over w149; they are combined through w135 and
        // folded into w37, whose updated value is read in place of its entry value everywhere
        // below.
        this.state.w175 = this.state.w135 & ~this.state.w175;

        this.state.w175 = this.state.w94 ^ this.state.w175;

        this.state.w37 = this.state.w175 ^ this.state.w37;

        // Splits w7 and w37 into common and exclusive bits. w68 = w37 & ~(w7 & w37) equals w37 &
        // ~w7, the same as w101; w127 = (w7 | w37) & ~w37 equals w7 & ~w37, the same as w172. With
        // w7 = 1100 and w37 = 1010 these are 0010 and 0100.
        this.state.w175 = this.state.w7 ^ this.state.w37;

        this.state.w94 = this.state.w7 & this.state.w37;

        this.state.w68 = this.state.w37 & ~this.state.w94;

        this.state.w101 = this.state.w37 & ~this.state.w7;

        this.state.w71 = this.state.w7 | this.state.w37;

        this.state.w127 = this.state.w71 & ~this.state.w37;

        this.state.w172 = this.state.w7 & ~this.state.w37;

        // w167 is masked by w135, mixed with the w114 built over w149, and folded into w89; w89 is
        // not changed again and becomes the main mask of the w39 block.
        this.state.w167 = this.state.w135 & ~this.state.w167;

        this.state.w167 = this.state.w114 ^ this.state.w167;

        this.state.w89 = this.state.w167 ^ this.state.w89;

        this.state.w167 = this.state.w135 & this.state.w10;

        this.state.w167 = this.state.w26 & this.state.w167;

        this.state.w167 = this.state.w144 ^ this.state.w167;

        this.state.w167 = this.state.w34 & this.state.w167;

        this.state.w114 = this.state.w10 | this.state.w135;

        this.state.w166 = this.state.w26 & ~this.state.w114;

        this.state.w166 = this.state.w144 ^ this.state.w166;

        this.state.w166 = this.state.w166 & ~this.state.w34;

        this.state.w144 = this.state.w114 ^ this.state.w26;

        this.state.w167 = this.state.w144 ^ this.state.w167;

        this.state.w81 = this.state.w167 ^ this.state.w81;

        this.state.w100 = this.state.w114 ^ this.state.w100;

        this.state.w100 = this.state.w100 | this.state.w34;

        this.state.w100 = this.state.w138 ^ this.state.w100;

        // w60 and w136 from the w149 block are combined through w135 and folded into w67, which is
        // not changed again and later masks many of the terms built with w117.
        this.state.w60 = this.state.w135 & ~this.state.w60;

        this.state.w60 = this.state.w136 ^ this.state.w60;

        this.state.w67 = this.state.w60 ^ this.state.w67;

        this.state.w60 = this.state.w26 & ~this.state.w135;

        this.state.w60 = this.state.w34 & ~this.state.w60;

        this.state.w136 = this.state.w26 & this.state.w135;

        this.state.w136 = this.state.w171 ^ this.state.w136;

        this.state.w136 = this.state.w136 | this.state.w34;

        this.state.w136 = this.state.w10 ^ this.state.w136;

        this.state.w136 = this.state.w136 & ~this.state.w105;

        this.state.w136 = this.state.w100 ^ this.state.w136;

        this.state.w136 = this.state.w2 & ~this.state.w136;

        this.state.w136 = this.state.w81 ^ this.state.w136;

        this.state.w134 = this.state.w136 ^ this.state.w134;

        // w97 and w56 from the w149 block are combined and folded into w15; w15 is not changed
        // again and is read only twice more, both in the w39 block.
        this.state.w97 = this.state.w135 & ~this.state.w97;

        this.state.w97 = this.state.w56 ^ this.state.w97;

        this.state.w15 = this.state.w97 ^ this.state.w15;

        // w56 = w135 & ~(w135 & ~w10) leaves w135 & w10: with w135 = 1100 and w10 = 1010, w97 =
        // 0100 and w56 = 1000.
        this.state.w97 = this.state.w135 & ~this.state.w10;

        this.state.w56 = this.state.w135 & ~this.state.w97;

        this.state.w56 = this.state.w34 & ~this.state.w56;

        this.state.w56 = this.state.w105 | this.state.w56;

        this.state.w56 = this.state.w128 ^ this.state.w56;

        this.state.w56 = this.state.w2 & ~this.state.w56;

        // w1 collects the terms masked by w34, w105 and w2 and is folded into w39, which then
        // stays fixed and, with w47, w31 and w89, drives the next long block.
        this.state.w1 = this.state.w97 ^ this.state.w1;

        this.state.w1 = this.state.w105 | this.state.w1;

        this.state.w1 = this.state.w166 ^ this.state.w1;

        this.state.w1 = this.state.w2 & this.state.w1;

        this.state.w1 = this.state.w142 ^ this.state.w1;

        this.state.w39 = this.state.w1 ^ this.state.w39;

        // w142 and w166 both become w47 & w39 & w31 here, but each is later reshaped on its own
        // path, so the duplicate values do not stay equal.
        this.state.w1 = this.state.w39 & this.state.w31;

        this.state.w142 = this.state.w47 & this.state.w1;

        this.state.w142 = this.state.w39 ^ this.state.w142;

        this.state.w142 = this.state.w89 & ~this.state.w142;

        this.state.w166 = this.state.w47 & this.state.w1;

        this.state.w128 = this.state.w47 & ~this.state.w39;

        this.state.w128 = this.state.w31 ^ this.state.w128;

        this.state.w128 = this.state.w128 | this.state.w89;

        this.state.w136 = this.state.w39 & this.state.w7;

        this.state.w81 = this.state.w7 & ~this.state.w136;

        this.state.w186 = this.state.w39 ^ this.state.w186;

        this.state.w100 = this.state.w47 & ~this.state.w39;

        this.state.w171 = this.state.w39 & ~this.state.w7;

        // w167 = w31 ^ w39 feeds several masks; w181 and w168 below both become w47 & w167 before
        // each is reshaped separately.
        this.state.w167 = this.state.w31 ^ this.state.w39;

        this.state.w144 = this.state.w47 & ~this.state.w167;

        this.state.w144 = this.state.w31 ^ this.state.w144;

        this.state.w144 = this.state.w89 & this.state.w144;

        this.state.w144 = this.state.w39 ^ this.state.w144;

        this.state.w82 = this.state.w47 & ~this.state.w167;

        this.state.w82 = this.state.w1 ^ this.state.w82;

        this.state.w82 = this.state.w82 & ~this.state.w89;

        this.state.w181 = this.state.w47 & this.state.w167;

        this.state.w168 = this.state.w47 & this.state.w167;

        this.state.w74 = this.state.w167 ^ this.state.w74;

        this.state.w74 = this.state.w74 & ~this.state.w89;

        this.state.w165 = this.state.w47 & ~this.state.w167;

        // w176 and, a little further down, w113 are written from w15 and are not read again in
        // this call, so they are left in the state as computed.
        this.state.w176 = this.state.w39 & this.state.w15;

        this.state.w182 = this.state.w31 | this.state.w39;

        this.state.w100 = this.state.w182 ^ this.state.w100;

        this.state.w111 = this.state.w100 | this.state.w89;

        this.state.w111 = this.state.w168 ^ this.state.w111;

        this.state.w142 = this.state.w100 ^ this.state.w142;

        this.state.w182 = this.state.w47 & ~this.state.w182;

        this.state.w182 = this.state.w1 ^ this.state.w182;

        this.state.w74 = this.state.w182 ^ this.state.w74;

        this.state.w182 = this.state.w89 & this.state.w182;

        this.state.w1 = this.state.w7 & ~this.state.w39;

        this.state.w100 = this.state.w31 & ~this.state.w39;

        this.state.w181 = this.state.w100 ^ this.state.w181;

        this.state.w128 = this.state.w181 ^ this.state.w128;

        this.state.w181 = this.state.w100 | this.state.w89;

        this.state.w178 = this.state.w47 & ~this.state.w100;

        this.state.w174 = this.state.w100 ^ this.state.w174;

        this.state.w99 = this.state.w174 & ~this.state.w89;

        this.state.w99 = this.state.w186 ^ this.state.w99;

        this.state.w174 = this.state.w174 & ~this.state.w89;

        this.state.w174 = this.state.w31 ^ this.state.w174;

        // (w31 & ~w39) | w39 is w31 | w39: with w31 = 1010 and w39 = 1100, 0010 | 1100 = 1110.
        this.state.w100 = this.state.w100 | this.state.w39;

        this.state.w163 = this.state.w47 & this.state.w100;

        this.state.w163 = this.state.w163 & ~this.state.w89;

        this.state.w165 = this.state.w100 ^ this.state.w165;

        this.state.w165 = this.state.w89 & this.state.w165;

        this.state.w165 = this.state.w168 ^ this.state.w165;

        this.state.w168 = this.state.w47 & this.state.w100;

        this.state.w168 = this.state.w100 ^ this.state.w168;

        this.state.w168 = this.state.w168 & ~this.state.w89;

        this.state.w168 = this.state.w186 ^ this.state.w168;

        // (w39 | w7) & ~w7 is w39 & ~w7, the same bits already stored in w171.
        this.state.w186 = this.state.w39 | this.state.w7;

        this.state.w100 = this.state.w186 & ~this.state.w7;

        this.state.w113 = this.state.w15 | this.state.w100;

        this.state.w155 = this.state.w39 & ~this.state.w31;

        this.state.w166 = this.state.w155 ^ this.state.w166;

        this.state.w182 = this.state.w166 ^ this.state.w182;

        this.state.w166 = this.state.w166 & ~this.state.w89;

        this.state.w166 = this.state.w39 ^ this.state.w166;

        this.state.w178 = this.state.w155 ^ this.state.w178;

        this.state.w181 = this.state.w178 ^ this.state.w181;

        this.state.w178 = this.state.w47 & this.state.w155;

        this.state.w178 = this.state.w167 ^ this.state.w178;

        this.state.w163 = this.state.w178 ^ this.state.w163;

        this.state.w64 = this.state.w155 ^ this.state.w64;

        this.state.w178 = this.state.w64 & ~this.state.w89;

        this.state.w178 = this.state.w155 ^ this.state.w178;

        this.state.w64 = this.state.w64 & ~this.state.w89;

        this.state.w64 = this.state.w47 ^ this.state.w64;

        // w155 is rewritten as w39 ^ w7 after its last use as w39 & ~w31, and is not read again in
        // this call.
        this.state.w155 = this.state.w39 ^ this.state.w7;

        this.state.w167 = this.state.w26 & this.state.w97;

        this.state.w60 = this.state.w167 ^ this.state.w60;

        this.state.w60 = this.state.w60 & ~this.state.w105;

        this.state.w167 = this.state.w34 & ~this.state.w97;

        this.state.w167 = this.state.w122 ^ this.state.w167;

        this.state.w60 = this.state.w167 ^ this.state.w60;

        this.state.w56 = this.state.w60 ^ this.state.w56;

        // After collecting the w60 and w56 terms, w56 takes an XOR of w33 rather than being folded
        // into another word; from here it is read as an operand, mostly alongside w51 and w5.
        this.state.w56 = this.state.w56 ^ this.state.w33;

        this.state.w97 = this.state.w26 & ~this.state.w97;

        this.state.w97 = this.state.w114 ^ this.state.w97;

        this.state.w114 = this.state.w34 & ~this.state.w97;

        this.state.w114 = this.state.w52 ^ this.state.w114;

        this.state.w148 = this.state.w114 ^ this.state.w148;

        this.state.w148 = this.state.w2 & ~this.state.w148;

        this.state.w97 = this.state.w34 & this.state.w97;

        this.state.w97 = this.state.w138 ^ this.state.w97;

        this.state.w102 = this.state.w97 ^ this.state.w102;

        this.state.w148 = this.state.w102 ^ this.state.w148;

        // The chain masked by w2 is folded into w45, which is not changed again and, with w29 and
        // w53, selects most of the terms in the final blocks.
        this.state.w45 = this.state.w148 ^ this.state.w45;

        // w148 and w102 both take w7 & w45; each is later mixed with different terms before w53
        // masks it.
        this.state.w148 = this.state.w7 & this.state.w45;

        this.state.w102 = this.state.w7 & this.state.w45;

        this.state.w127 = this.state.w45 & ~this.state.w127;

        // w91, unchanged since it became w154 ^ w5, is mixed into two chains here: into w19 and
        // then w184, and into w183 and then w44 and w49.
        this.state.w19 = this.state.w91 ^ this.state.w19;

        this.state.w184 = this.state.w19 ^ this.state.w184;

        this.state.w183 = this.state.w91 ^ this.state.w183;

        this.state.w44 = this.state.w183 ^ this.state.w44;

        this.state.w49 = this.state.w44 ^ this.state.w49;

        this.state.w44 = this.state.w33 & ~this.state.w91;

        this.state.w44 = this.state.w154 ^ this.state.w44;

        this.state.w44 = this.state.w44 & ~this.state.w51;

        this.state.w44 = this.state.w72 ^ this.state.w44;

        this.state.w44 = this.state.w123 & ~this.state.w44;

        this.state.w44 = this.state.w49 ^ this.state.w44;

        // w20 absorbs the result masked by w123 and is not changed again; the block that follows
        // splits it against w4 and w36 and masks the pieces by w140 and w12, none of which is
        // assigned in transform except w36 near the end.
        this.state.w20 = this.state.w44 ^ this.state.w20;

        // (w4 | w20) & ~w4 is w20 & ~w4; the three ORs with w36 that follow copy the same value
        // into w72, w154 and w183, which then go separate ways.
        this.state.w44 = this.state.w4 | this.state.w20;

        this.state.w44 = this.state.w44 & ~this.state.w4;

        this.state.w49 = this.state.w36 | this.state.w44;

        this.state.w49 = this.state.w4 ^ this.state.w49;

        this.state.w72 = this.state.w36 | this.state.w44;

        this.state.w154 = this.state.w36 | this.state.w44;

        this.state.w183 = this.state.w36 | this.state.w44;

        this.state.w19 = this.state.w4 & ~this.state.w20;

        this.state.w19 = this.state.w19 & ~this.state.w36;

        this.state.w19 = this.state.w44 ^ this.state.w19;

        this.state.w19 = this.state.w140 & ~this.state.w19;

        // w97 here is w4 & ~(w20 & w4), which equals w4 & ~w20: with w4 = 1100 and w20 = 1010, w44
        // = 1000 and w97 = 0100.
        this.state.w44 = this.state.w20 & this.state.w4;

        this.state.w97 = this.state.w4 & ~this.state.w44;

        this.state.w138 = this.state.w36 | this.state.w97;

        this.state.w138 = this.state.w44 ^ this.state.w138;

        this.state.w44 = this.state.w20 & ~this.state.w4;

        this.state.w72 = this.state.w44 ^ this.state.w72;

        this.state.w72 = this.state.w140 & ~this.state.w72;

        this.state.w114 = this.state.w44 & ~this.state.w36;

        this.state.w114 = this.state.w140 & ~this.state.w114;

        this.state.w44 = this.state.w44 & ~this.state.w36;

        this.state.w44 = this.state.w97 ^ this.state.w44;

        this.state.w72 = this.state.w44 ^ this.state.w72;

        this.state.w114 = this.state.w44 ^ this.state.w114;

        this.state.w44 = this.state.w140 & this.state.w20;

        this.state.w97 = this.state.w20 ^ this.state.w4;

        this.state.w154 = this.state.w97 ^ this.state.w154;

        this.state.w44 = this.state.w154 ^ this.state.w44;

        this.state.w154 = this.state.w140 & this.state.w97;

        this.state.w154 = this.state.w49 ^ this.state.w154;

        this.state.w154 = this.state.w154 & this.state.w12;

        this.state.w49 = this.state.w36 | this.state.w97;

        this.state.w49 = this.state.w20 ^ this.state.w49;

        this.state.w19 = this.state.w49 ^ this.state.w19;

        this.state.w154 = this.state.w19 ^ this.state.w154;

        // Both sides of the split by w124 come from the same w154, so the first line must read
        // w154 before the second narrows it.
        this.state.w19 = this.state.w124 & ~this.state.w154;

        this.state.w154 = this.state.w154 & ~this.state.w124;

        this.state.w49 = this.state.w36 | this.state.w97;

        this.state.w49 = this.state.w4 ^ this.state.w49;

        this.state.w52 = this.state.w140 & ~this.state.w49;

        this.state.w52 = this.state.w183 ^ this.state.w52;

        this.state.w52 = this.state.w12 & this.state.w52;

        this.state.w52 = this.state.w72 ^ this.state.w52;

        this.state.w19 = this.state.w52 ^ this.state.w19;

        // w63 absorbs the combined result and is not changed again. Each of the eight pairs below
        // masks one word from the w39 block by w63 or its complement and XORs in a partner; the
        // results wait unchanged until w55 is available and masks them.
        this.state.w63 = this.state.w19 ^ this.state.w63;

        this.state.w178 = this.state.w63 & this.state.w178;

        this.state.w178 = this.state.w166 ^ this.state.w178;

        this.state.w142 = this.state.w63 & this.state.w142;

        this.state.w142 = this.state.w181 ^ this.state.w142;

        this.state.w99 = this.state.w63 & ~this.state.w99;

        this.state.w99 = this.state.w168 ^ this.state.w99;

        this.state.w174 = this.state.w63 & ~this.state.w174;

        this.state.w174 = this.state.w163 ^ this.state.w174;

        this.state.w82 = this.state.w63 & ~this.state.w82;

        this.state.w82 = this.state.w74 ^ this.state.w82;

        this.state.w111 = this.state.w63 & this.state.w111;

        this.state.w111 = this.state.w165 ^ this.state.w111;

        this.state.w182 = this.state.w63 & ~this.state.w182;

        this.state.w182 = this.state.w128 ^ this.state.w182;

        this.state.w64 = this.state.w63 & this.state.w64;

        this.state.w64 = this.state.w144 ^ this.state.w64;

        this.state.w154 = this.state.w52 ^ this.state.w154;

        // w53 absorbs w52 ^ w154 and is not changed again; it later masks most of the terms in the
        // w29 block.
        this.state.w53 = this.state.w154 ^ this.state.w53;

        this.state.w49 = this.state.w140 & ~this.state.w49;

        this.state.w49 = this.state.w4 ^ this.state.w49;

        this.state.w49 = this.state.w12 & ~this.state.w49;

        this.state.w49 = this.state.w44 ^ this.state.w49;

        this.state.w97 = this.state.w140 & this.state.w97;

        this.state.w97 = this.state.w138 ^ this.state.w97;

        this.state.w97 = this.state.w12 & this.state.w97;

        this.state.w97 = this.state.w114 ^ this.state.w97;

        // w114 reads w97 before w97 is narrowed by w124 a few lines down, and the result is folded
        // into w11, which is not changed again.
        this.state.w114 = this.state.w124 & ~this.state.w97;

        this.state.w114 = this.state.w49 ^ this.state.w114;

        this.state.w11 = this.state.w114 ^ this.state.w11;

        // With w11 and w41 fixed, w114 = w41 ^ (w11 & ~w41) is w41 | w11, and w44 = w41 ^ (w11 &
        // w41) is w41 & ~w11. For w11 = 1100 and w41 = 1010 these are 1110 and 0010.
        this.state.w114 = this.state.w11 & ~this.state.w41;

        this.state.w114 = this.state.w41 ^ this.state.w114;

        this.state.w138 = this.state.w11 & this.state.w41;

        this.state.w44 = this.state.w11 & this.state.w41;

        this.state.w44 = this.state.w41 ^ this.state.w44;

        this.state.w154 = this.state.w44 & ~this.state.w134;

        this.state.w154 = this.state.w138 ^ this.state.w154;

        this.state.w44 = this.state.w44 & ~this.state.w134;

        this.state.w138 = this.state.w11 & ~this.state.w41;

        this.state.w97 = this.state.w97 & ~this.state.w124;

        this.state.w97 = this.state.w49 ^ this.state.w97;

        // After the XOR with w123 the word w97 is only read as an operand; the lines that follow
        // pair it with w83 to form their OR, XOR, AND and both AND-NOTs, with duplicated copies in
        // w128 and w165.
        this.state.w97 = this.state.w97 ^ this.state.w123;

        this.state.w49 = this.state.w97 & ~this.state.w83;

        // (w97 & ~w83) | w83 is w97 | w83, the same value the next line stores in w144: w97 = 1100
        // and w83 = 1010 give 0100 | 1010 = 1110.
        this.state.w52 = this.state.w49 | this.state.w83;

        this.state.w144 = this.state.w97 | this.state.w83;

        this.state.w128 = this.state.w67 | this.state.w144;

        this.state.w165 = this.state.w67 | this.state.w144;

        this.state.w74 = this.state.w97 ^ this.state.w83;

        this.state.w163 = this.state.w83 & this.state.w97;

        this.state.w168 = this.state.w83 & ~this.state.w97;

        this.state.w165 = this.state.w168 ^ this.state.w165;

        // w83 & ~(w83 & ~w97) is w83 & w97, the same value stored in w163 above.
        this.state.w181 = this.state.w83 & ~this.state.w168;

        this.state.w166 = this.state.w33 & this.state.w91;

        this.state.w166 = this.state.w158 ^ this.state.w166;

        this.state.w125 = this.state.w166 ^ this.state.w125;

        this.state.w125 = this.state.w125 & ~this.state.w51;

        this.state.w125 = this.state.w184 ^ this.state.w125;

        this.state.w125 = this.state.w123 & this.state.w125;

        this.state.w125 = this.state.w185 ^ this.state.w125;

        // w132 absorbs the result selected by w123 and is not changed again; the next stretch
        // masks the entry values of many words by w132 and w30 and gathers them into w112.
        this.state.w132 = this.state.w125 ^ this.state.w132;

        // w0 still has its entry value here; that value is next read when w0 is masked by w132 and
        // replaced.
        this.state.w125 = this.state.w0 ^ this.state.w132;

        // w185 = w36 | w132 uses the entry w36 and is kept untouched until it absorbs w94 in the
        // last block of the method.
        this.state.w185 = this.state.w36 | this.state.w132;

        this.state.w184 = this.state.w132 & ~this.state.w48;

        this.state.w184 = this.state.w141 ^ this.state.w184;

        this.state.w184 = this.state.w30 | this.state.w184;

        this.state.w166 = this.state.w104 & ~this.state.w132;

        this.state.w166 = this.state.w187 ^ this.state.w166;

        this.state.w166 = this.state.w30 | this.state.w166;

        this.state.w156 = this.state.w132 & ~this.state.w156;

        this.state.w156 = this.state.w3 ^ this.state.w156;

        this.state.w184 = this.state.w156 ^ this.state.w184;

        this.state.w156 = this.state.w132 & this.state.w14;

        this.state.w156 = this.state.w18 ^ this.state.w156;

        this.state.w156 = this.state.w30 | this.state.w156;

        this.state.w156 = this.state.w125 ^ this.state.w156;

        this.state.w141 = this.state.w132 & ~this.state.w141;

        this.state.w141 = this.state.w48 ^ this.state.w141;

        this.state.w141 = this.state.w30 | this.state.w141;

        // w104 ^ (w132 & w104) leaves w104 & ~w132; the next pair then keeps w48 & w30 in w125
        // before the OR with w38.
        this.state.w48 = this.state.w132 & this.state.w104;

        this.state.w48 = this.state.w104 ^ this.state.w48;

        this.state.w125 = this.state.w48 & ~this.state.w30;

        this.state.w125 = this.state.w48 ^ this.state.w125;

        this.state.w125 = this.state.w125 | this.state.w38;

        // w48 is rebuilt as w132 & ~w93 after its last use above; this value is read several more
        // times before w48 is rewritten in the block after the second w5 update.
        this.state.w48 = this.state.w132 & ~this.state.w93;

        this.state.w18 = this.state.w108 & this.state.w48;

        this.state.w3 = this.state.w48 ^ this.state.w108;

        this.state.w3 = this.state.w3 & this.state.w36;

        this.state.w3 = this.state.w3 & ~this.state.w187;

        this.state.w158 = this.state.w48 & this.state.w36;

        this.state.w162 = this.state.w132 & ~this.state.w162;

        this.state.w162 = this.state.w137 ^ this.state.w162;

        this.state.w17 = this.state.w162 ^ this.state.w17;

        this.state.w125 = this.state.w17 ^ this.state.w125;

        // w112 absorbs the collected result and is not changed again; with w41, w11 and w134 it
        // drives the next block.
        this.state.w112 = this.state.w125 ^ this.state.w112;

        this.state.w125 = this.state.w41 ^ this.state.w112;

        this.state.w17 = this.state.w125 ^ this.state.w11;

        this.state.w17 = this.state.w17 | this.state.w134;

        this.state.w162 = this.state.w11 & ~this.state.w125;

        this.state.w137 = this.state.w11 & ~this.state.w125;

        // XOR of w125 with w11 & ~w125 is w125 | w11; w162 above keeps the narrower w11 & ~w125
        // for later use.
        this.state.w137 = this.state.w125 ^ this.state.w137;

        this.state.w137 = this.state.w137 | this.state.w134;

        this.state.w19 = this.state.w112 & ~this.state.w41;

        this.state.w138 = this.state.w19 ^ this.state.w138;

        this.state.w138 = this.state.w134 & this.state.w138;

        this.state.w138 = this.state.w114 ^ this.state.w138;

        this.state.w72 = this.state.w112 & ~this.state.w19;

        this.state.w72 = this.state.w11 & ~this.state.w72;

        this.state.w72 = this.state.w19 ^ this.state.w72;

        this.state.w72 = this.state.w72 | this.state.w134;

        this.state.w183 = this.state.w11 & this.state.w19;

        this.state.w183 = this.state.w183 & ~this.state.w134;

        this.state.w60 = this.state.w19 & ~this.state.w134;

        this.state.w60 = this.state.w11 ^ this.state.w60;

        this.state.w167 = this.state.w19 ^ this.state.w11;

        this.state.w122 = this.state.w167 | this.state.w134;

        this.state.w122 = this.state.w114 ^ this.state.w122;

        this.state.w114 = this.state.w11 & ~this.state.w19;

        this.state.w114 = this.state.w125 ^ this.state.w114;

        this.state.w125 = this.state.w114 | this.state.w134;

        this.state.w114 = this.state.w114 ^ this.state.w134;

        // w8 = w41 & ~w112 and then w162 = w112 | w8, which equals w112 | w41: with w41 = 1010 and
        // w112 = 1100, w8 = 0010 and w162 = 1110.
        this.state.w8 = this.state.w41 & ~this.state.w112;

        this.state.w162 = this.state.w8 ^ this.state.w162;

        this.state.w44 = this.state.w162 ^ this.state.w44;

        this.state.w162 = this.state.w112 | this.state.w8;

        this.state.w85 = this.state.w11 & this.state.w162;

        this.state.w85 = this.state.w8 ^ this.state.w85;

        this.state.w179 = this.state.w134 & this.state.w162;

        this.state.w179 = this.state.w167 ^ this.state.w179;

        this.state.w167 = this.state.w11 & this.state.w162;

        this.state.w167 = this.state.w19 ^ this.state.w167;

        this.state.w167 = this.state.w167 ^ this.state.w134;

        this.state.w160 = this.state.w11 & this.state.w162;

        this.state.w160 = this.state.w112 ^ this.state.w160;

        this.state.w160 = this.state.w160 | this.state.w134;

        this.state.w8 = this.state.w11 & this.state.w8;

        this.state.w8 = this.state.w19 ^ this.state.w8;

        this.state.w160 = this.state.w8 ^ this.state.w160;

        // w8 is set to w11 & w112 twice in a row; the first copy is consumed by w72 before the
        // second is combined with w41 & w112.
        this.state.w8 = this.state.w11 & this.state.w112;

        this.state.w72 = this.state.w8 ^ this.state.w72;

        this.state.w8 = this.state.w11 & this.state.w112;

        this.state.w19 = this.state.w41 & this.state.w112;

        this.state.w8 = this.state.w19 ^ this.state.w8;

        this.state.w137 = this.state.w8 ^ this.state.w137;

        // w19 is reused repeatedly in this block; here it becomes (w41 & w112) ^ w11, and two
        // lines later it is rebuilt from w112 | w41, so each read must match the assignment just
        // above it.
        this.state.w19 = this.state.w19 ^ this.state.w11;

        this.state.w125 = this.state.w19 ^ this.state.w125;

        this.state.w19 = this.state.w112 | this.state.w41;

        this.state.w19 = this.state.w11 & ~this.state.w19;

        this.state.w19 = this.state.w162 ^ this.state.w19;

        this.state.w19 = this.state.w19 & ~this.state.w134;

        this.state.w19 = this.state.w85 ^ this.state.w19;

        // The entry value of w96 is masked by w132 and mixed with the entry value of w98; w98 is
        // then reused as w93 ^ w132.
        this.state.w96 = this.state.w132 & ~this.state.w96;

        this.state.w96 = this.state.w98 ^ this.state.w96;

        this.state.w96 = this.state.w96 & ~this.state.w30;

        this.state.w98 = this.state.w93 ^ this.state.w132;

        this.state.w158 = this.state.w98 ^ this.state.w158;

        this.state.w158 = this.state.w187 | this.state.w158;

        this.state.w85 = this.state.w108 & this.state.w132;

        this.state.w162 = this.state.w93 & this.state.w132;

        this.state.w85 = this.state.w162 ^ this.state.w85;

        this.state.w85 = this.state.w36 | this.state.w85;

        // w162 ^ (w108 & ~w162) is w108 | w162; the following lines reuse w108 & ~w162 and w108 &
        // w162 as separate terms for w153, w133 and w150.
        this.state.w8 = this.state.w108 & ~this.state.w162;

        this.state.w8 = this.state.w162 ^ this.state.w8;

        this.state.w8 = this.state.w8 & ~this.state.w187;

        this.state.w153 = this.state.w108 & ~this.state.w162;

        this.state.w153 = this.state.w48 ^ this.state.w153;

        this.state.w153 = this.state.w153 & ~this.state.w36;

        this.state.w133 = this.state.w108 & ~this.state.w162;

        this.state.w133 = this.state.w132 ^ this.state.w133;

        this.state.w153 = this.state.w133 ^ this.state.w153;

        // w3 gathers the w153 and w3 terms, is masked by w140, and after one more fold goes into
        // w117, which is not changed again and masks most of the next block.
        this.state.w3 = this.state.w153 ^ this.state.w3;

        this.state.w3 = this.state.w140 | this.state.w3;

        this.state.w153 = this.state.w108 & this.state.w162;

        this.state.w153 = this.state.w48 ^ this.state.w153;

        this.state.w153 = this.state.w153 & ~this.state.w36;

        this.state.w133 = this.state.w132 & ~this.state.w162;

        this.state.w133 = this.state.w108 & ~this.state.w133;

        this.state.w150 = this.state.w108 & this.state.w162;

        this.state.w150 = this.state.w36 | this.state.w150;

        this.state.w150 = this.state.w98 ^ this.state.w150;

        this.state.w8 = this.state.w150 ^ this.state.w8;

        this.state.w3 = this.state.w8 ^ this.state.w3;

        this.state.w117 = this.state.w3 ^ this.state.w117;

        this.state.w52 = this.state.w117 & this.state.w52;

        this.state.w52 = this.state.w168 ^ this.state.w52;

        this.state.w52 = this.state.w67 | this.state.w52;

        // w3 is rebuilt from w117 and w168 after its fold into w117; w168 here is still the w83 &
        // ~w97 from the w97/w83 family.
        this.state.w3 = this.state.w117 & ~this.state.w168;

        this.state.w3 = this.state.w168 ^ this.state.w3;

        this.state.w8 = this.state.w67 | this.state.w3;

        this.state.w150 = this.state.w117 & ~this.state.w168;

        this.state.w98 = this.state.w117 & this.state.w168;

        this.state.w98 = this.state.w83 ^ this.state.w98;

        this.state.w72 = this.state.w117 & this.state.w72;

        this.state.w72 = this.state.w125 ^ this.state.w72;

        this.state.w125 = this.state.w117 & this.state.w97;

        this.state.w125 = this.state.w74 ^ this.state.w125;

        this.state.w146 = this.state.w67 | this.state.w125;

        this.state.w126 = this.state.w67 | this.state.w125;

        this.state.w65 = this.state.w117 & this.state.w74;

        this.state.w128 = this.state.w65 ^ this.state.w128;

        this.state.w65 = this.state.w117 & this.state.w49;

        this.state.w143 = this.state.w117 & this.state.w97;

        this.state.w143 = this.state.w143 & ~this.state.w67;

        this.state.w143 = this.state.w98 ^ this.state.w143;

        this.state.w17 = this.state.w117 & ~this.state.w17;

        this.state.w17 = this.state.w60 ^ this.state.w17;

        this.state.w17 = this.state.w161 & this.state.w17;

        this.state.w49 = this.state.w49 ^ this.state.w117;

        this.state.w49 = this.state.w67 | this.state.w49;

        this.state.w49 = this.state.w3 ^ this.state.w49;

        // w168 ^ (w117 & w168) is w168 & ~w117; with w168 = 1100 and w117 = 1010 it is 0100.
        this.state.w3 = this.state.w117 & this.state.w168;

        this.state.w3 = this.state.w168 ^ this.state.w3;

        this.state.w3 = this.state.w3 & ~this.state.w67;

        this.state.w60 = this.state.w67 & ~this.state.w117;

        // w168 is overwritten only after its last read as w83 & ~w97, which this same line still
        // uses.
        this.state.w168 = this.state.w117 & this.state.w168;

        this.state.w168 = this.state.w97 ^ this.state.w168;

        this.state.w168 = this.state.w67 | this.state.w168;

        this.state.w98 = this.state.w117 & ~this.state.w97;

        this.state.w98 = this.state.w83 ^ this.state.w98;

        this.state.w90 = this.state.w98 & this.state.w67;

        this.state.w90 = this.state.w125 ^ this.state.w90;

        this.state.w126 = this.state.w98 ^ this.state.w126;

        this.state.w163 = this.state.w117 & this.state.w163;

        this.state.w163 = this.state.w144 ^ this.state.w163;

        this.state.w146 = this.state.w163 ^ this.state.w146;

        this.state.w163 = this.state.w117 & ~this.state.w83;

        this.state.w163 = this.state.w97 ^ this.state.w163;

        this.state.w168 = this.state.w163 ^ this.state.w168;

        this.state.w160 = this.state.w117 & ~this.state.w160;

        this.state.w160 = this.state.w19 ^ this.state.w160;

        this.state.w163 = this.state.w117 & ~this.state.w97;

        this.state.w163 = this.state.w144 ^ this.state.w163;

        this.state.w183 = this.state.w117 & ~this.state.w183;

        this.state.w183 = this.state.w114 ^ this.state.w183;

        this.state.w17 = this.state.w183 ^ this.state.w17;

        // w14 absorbs this result and is not changed again in this call.
        this.state.w14 = this.state.w17 ^ this.state.w14;

        this.state.w17 = this.state.w117 & ~this.state.w74;

        this.state.w17 = this.state.w181 ^ this.state.w17;

        this.state.w17 = this.state.w67 | this.state.w17;

        this.state.w17 = this.state.w163 ^ this.state.w17;

        this.state.w163 = this.state.w117 & this.state.w97;

        this.state.w163 = this.state.w97 ^ this.state.w163;

        this.state.w8 = this.state.w163 ^ this.state.w8;

        this.state.w167 = this.state.w167 | this.state.w117;

        this.state.w167 = this.state.w19 ^ this.state.w167;

        this.state.w137 = this.state.w117 & ~this.state.w137;

        this.state.w137 = this.state.w138 ^ this.state.w137;

        this.state.w137 = this.state.w137 & this.state.w161;

        this.state.w137 = this.state.w72 ^ this.state.w137;

        // w105 has been read as a mask with its entry value up to here; this fold is its only
        // update, and no later step reads it.
        this.state.w105 = this.state.w137 ^ this.state.w105;

        this.state.w44 = this.state.w117 & this.state.w44;

        this.state.w44 = this.state.w154 ^ this.state.w44;

        this.state.w44 = this.state.w161 & ~this.state.w44;

        this.state.w44 = this.state.w160 ^ this.state.w44;

        // w44 takes an XOR of w76 and w160 stores its complement; neither word is read again in
        // this call, so both the value and its bitwise NOT are left in the state. The same pattern
        // follows for w122 and w167, w124 and w174, w64 and w82, and w86 and w178.
        this.state.w44 = this.state.w44 ^ this.state.w76;

        this.state.w160 = ~this.state.w44;

        this.state.w122 = this.state.w117 & ~this.state.w122;

        this.state.w122 = this.state.w179 ^ this.state.w122;

        this.state.w122 = this.state.w161 & ~this.state.w122;

        this.state.w122 = this.state.w167 ^ this.state.w122;

        // w36 is still its entry value at this point; it is overwritten only in the block after
        // the second update of w5.
        this.state.w122 = this.state.w122 ^ this.state.w36;

        this.state.w167 = ~this.state.w122;

        this.state.w74 = this.state.w74 ^ this.state.w117;

        this.state.w52 = this.state.w74 ^ this.state.w52;

        this.state.w147 = this.state.w132 & this.state.w147;

        this.state.w147 = this.state.w187 ^ this.state.w147;

        this.state.w141 = this.state.w147 ^ this.state.w141;

        this.state.w141 = this.state.w38 | this.state.w141;

        this.state.w147 = this.state.w108 & this.state.w132;

        this.state.w147 = this.state.w132 ^ this.state.w147;

        this.state.w147 = this.state.w147 & ~this.state.w36;

        this.state.w147 = this.state.w93 ^ this.state.w147;

        this.state.w147 = this.state.w187 | this.state.w147;

        this.state.w74 = this.state.w108 & ~this.state.w132;

        this.state.w74 = this.state.w74 & ~this.state.w36;

        this.state.w0 = this.state.w132 & ~this.state.w0;

        this.state.w0 = this.state.w27 ^ this.state.w0;

        this.state.w166 = this.state.w0 ^ this.state.w166;

        this.state.w141 = this.state.w166 ^ this.state.w141;

        // w51 absorbs the collected result and is not changed again; it pairs with w5 and w56
        // through the next blocks. w141 and w166 then both take w51 & ~w56.
        this.state.w51 = this.state.w141 ^ this.state.w51;

        this.state.w141 = this.state.w51 & ~this.state.w56;

        this.state.w166 = this.state.w51 & ~this.state.w56;

        this.state.w73 = this.state.w132 & ~this.state.w73;

        this.state.w73 = this.state.w104 ^ this.state.w73;

        this.state.w73 = this.state.w73 & ~this.state.w30;

        this.state.w130 = this.state.w132 & ~this.state.w130;

        this.state.w130 = this.state.w57 ^ this.state.w130;

        this.state.w96 = this.state.w130 ^ this.state.w96;

        this.state.w96 = this.state.w96 & ~this.state.w38;

        this.state.w96 = this.state.w184 ^ this.state.w96;

        // w55 absorbs this result and is not changed again; each line below masks one of the eight
        // values prepared right after w63 by w55 or its complement and XORs in its partner.
        this.state.w55 = this.state.w96 ^ this.state.w55;

        this.state.w174 = this.state.w55 & ~this.state.w174;

        this.state.w174 = this.state.w182 ^ this.state.w174;

        this.state.w124 = this.state.w174 ^ this.state.w124;

        this.state.w174 = ~this.state.w124;

        this.state.w64 = this.state.w55 & this.state.w64;

        this.state.w64 = this.state.w82 ^ this.state.w64;

        this.state.w64 = this.state.w64 ^ this.state.w187;

        this.state.w82 = ~this.state.w64;

        this.state.w178 = this.state.w55 & ~this.state.w178;

        this.state.w178 = this.state.w111 ^ this.state.w178;

        this.state.w86 = this.state.w178 ^ this.state.w86;

        this.state.w178 = ~this.state.w86;

        this.state.w99 = this.state.w55 & this.state.w99;

        this.state.w99 = this.state.w142 ^ this.state.w99;

        // w10 keeps its entry value through every earlier read and is updated only here, by the
        // last of the w55 selections; it is not read afterward.
        this.state.w10 = this.state.w99 ^ this.state.w10;

        this.state.w99 = this.state.w132 ^ this.state.w108;

        this.state.w85 = this.state.w99 ^ this.state.w85;

        // w99 = w93 | w132 stays unchanged until the AND-NOT with w132 in the w36 block narrows it
        // to w93 & ~w132: with w93 = 1010 and w132 = 1100, 1110 becomes 0010.
        this.state.w99 = this.state.w93 | this.state.w132;

        this.state.w142 = this.state.w108 & ~this.state.w99;

        this.state.w142 = this.state.w162 ^ this.state.w142;

        this.state.w162 = this.state.w108 & this.state.w99;

        this.state.w162 = this.state.w99 ^ this.state.w162;

        this.state.w162 = this.state.w36 | this.state.w162;

        this.state.w162 = this.state.w142 ^ this.state.w162;

        this.state.w18 = this.state.w99 ^ this.state.w18;

        this.state.w18 = this.state.w18 & ~this.state.w187;

        this.state.w18 = this.state.w162 ^ this.state.w18;

        this.state.w162 = this.state.w108 & ~this.state.w99;

        this.state.w162 = this.state.w93 ^ this.state.w162;

        this.state.w162 = this.state.w162 & ~this.state.w36;

        this.state.w162 = this.state.w180 ^ this.state.w162;

        this.state.w158 = this.state.w162 ^ this.state.w158;

        this.state.w162 = this.state.w108 & ~this.state.w99;

        this.state.w162 = this.state.w48 ^ this.state.w162;

        this.state.w162 = this.state.w162 & this.state.w36;

        this.state.w162 = this.state.w93 ^ this.state.w162;

        this.state.w147 = this.state.w162 ^ this.state.w147;

        this.state.w147 = this.state.w147 | this.state.w140;

        this.state.w147 = this.state.w18 ^ this.state.w147;

        // Second and last update of w5; the steps below read this value, while every read since
        // the first update saw the earlier one.
        this.state.w5 = this.state.w147 ^ this.state.w5;

        this.state.w147 = this.state.w5 & ~this.state.w84;

        this.state.w18 = this.state.w5 & ~this.state.w56;

        // w5 & ~w18, with w18 = w5 & ~w56, equals w5 & w56: for w5 = 1100 and w56 = 1010, w18 =
        // 0100 and the result is 1000.
        this.state.w162 = this.state.w5 & ~this.state.w18;

        this.state.w162 = this.state.w51 & ~this.state.w162;

        this.state.w166 = this.state.w18 ^ this.state.w166;

        this.state.w48 = this.state.w18 ^ this.state.w51;

        this.state.w180 = this.state.w51 & this.state.w18;

        this.state.w142 = this.state.w51 & this.state.w18;

        this.state.w111 = this.state.w5 & ~this.state.w84;

        this.state.w111 = this.state.w21 ^ this.state.w111;

        this.state.w182 = this.state.w5 & ~this.state.w21;

        this.state.w96 = this.state.w5 ^ this.state.w21;

        this.state.w184 = this.state.w84 | this.state.w96;

        this.state.w130 = this.state.w96 & ~this.state.w84;

        this.state.w57 = this.state.w84 | this.state.w96;

        this.state.w104 = this.state.w96 & ~this.state.w84;

        // w0, w96 and w88 all start as w51 & w5, and w179, w138 and w19 as w51 & ~w5; every copy
        // except w0 is then mixed with a different term.
        this.state.w0 = this.state.w51 & this.state.w5;

        this.state.w179 = this.state.w51 & ~this.state.w5;

        this.state.w154 = this.state.w84 | this.state.w5;

        this.state.w154 = this.state.w96 ^ this.state.w154;

        // (w21 | w5) & ~w21 is w5 & ~w21, the same value as w182 above.
        this.state.w96 = this.state.w21 | this.state.w5;

        this.state.w137 = this.state.w84 | this.state.w96;

        this.state.w96 = this.state.w96 & ~this.state.w21;

        this.state.w72 = this.state.w84 | this.state.w96;

        this.state.w137 = this.state.w96 ^ this.state.w137;

        this.state.w96 = this.state.w51 & this.state.w5;

        this.state.w138 = this.state.w51 & ~this.state.w5;

        this.state.w19 = this.state.w56 | this.state.w5;

        this.state.w163 = this.state.w19 ^ this.state.w51;

        this.state.w181 = this.state.w51 & ~this.state.w19;

        this.state.w181 = this.state.w56 ^ this.state.w181;

        this.state.w183 = this.state.w51 & ~this.state.w19;

        this.state.w141 = this.state.w19 ^ this.state.w141;

        this.state.w141 = this.state.w97 & ~this.state.w141;

        this.state.w19 = this.state.w51 & ~this.state.w5;

        this.state.w19 = this.state.w18 ^ this.state.w19;

        // w21 & ~(w5 & w21) is w21 & ~w5, the same value later stored in w87.
        this.state.w114 = this.state.w5 & this.state.w21;

        this.state.w144 = this.state.w21 & ~this.state.w114;

        this.state.w184 = this.state.w144 ^ this.state.w184;

        this.state.w104 = this.state.w144 ^ this.state.w104;

        this.state.w98 = this.state.w84 | this.state.w144;

        this.state.w98 = this.state.w144 ^ this.state.w98;

        this.state.w139 = this.state.w114 ^ this.state.w139;

        this.state.w114 = this.state.w56 & ~this.state.w5;

        this.state.w144 = this.state.w51 & ~this.state.w114;

        this.state.w162 = this.state.w114 ^ this.state.w162;

        this.state.w96 = this.state.w114 ^ this.state.w96;

        this.state.w142 = this.state.w114 ^ this.state.w142;

        // w114 | w5 with w114 = w56 & ~w5 equals w56 | w5: for w56 = 1010 and w5 = 1100, 0010 |
        // 1100 = 1110.
        this.state.w125 = this.state.w114 | this.state.w5;

        this.state.w180 = this.state.w125 ^ this.state.w180;

        this.state.w144 = this.state.w125 ^ this.state.w144;

        this.state.w144 = this.state.w97 & this.state.w144;

        this.state.w125 = this.state.w51 & ~this.state.w114;

        this.state.w125 = this.state.w114 ^ this.state.w125;

        this.state.w70 = this.state.w51 & this.state.w114;

        this.state.w70 = this.state.w18 ^ this.state.w70;

        this.state.w138 = this.state.w114 ^ this.state.w138;

        this.state.w157 = this.state.w114 ^ this.state.w51;

        this.state.w88 = this.state.w51 & this.state.w5;

        this.state.w88 = this.state.w56 ^ this.state.w88;

        this.state.w87 = this.state.w56 ^ this.state.w5;

        this.state.w43 = this.state.w51 & this.state.w87;

        this.state.w43 = this.state.w56 ^ this.state.w43;

        this.state.w92 = this.state.w87 ^ this.state.w51;

        this.state.w179 = this.state.w87 ^ this.state.w179;

        this.state.w87 = this.state.w21 & ~this.state.w5;

        this.state.w147 = this.state.w87 ^ this.state.w147;

        this.state.w69 = this.state.w5 ^ this.state.w84;

        this.state.w99 = this.state.w99 & ~this.state.w132;

        // w36 is overwritten here for the first time, after its last read as an entry value in the
        // w162 chain; from here it is scratch until the fold into w115, after which it is rebuilt
        // as w89 & ~w115.
        this.state.w36 = this.state.w36 | this.state.w99;

        this.state.w36 = this.state.w133 ^ this.state.w36;

        this.state.w36 = this.state.w36 & ~this.state.w187;

        this.state.w133 = this.state.w108 & ~this.state.w132;

        this.state.w133 = this.state.w132 ^ this.state.w133;

        this.state.w153 = this.state.w133 ^ this.state.w153;

        this.state.w36 = this.state.w153 ^ this.state.w36;

        this.state.w36 = this.state.w36 & ~this.state.w140;

        this.state.w36 = this.state.w158 ^ this.state.w36;

        this.state.w115 = this.state.w36 ^ this.state.w115;

        // w36, w133, w109 and a first copy of w35 all take w89 & ~w115, while w153 and w118 take
        // w115 | w89. w35 = w89 ^ (w89 & ~w115) then reduces to w89 & w115: with w89 = 1100 and
        // w115 = 1010, 0100 ^ 1100 = 1000.
        this.state.w36 = this.state.w89 & ~this.state.w115;

        this.state.w158 = this.state.w89 ^ this.state.w115;

        this.state.w153 = this.state.w115 | this.state.w89;

        this.state.w133 = this.state.w89 & ~this.state.w115;

        this.state.w118 = this.state.w115 | this.state.w89;

        this.state.w109 = this.state.w89 & ~this.state.w115;

        this.state.w35 = this.state.w89 & ~this.state.w115;

        this.state.w35 = this.state.w89 ^ this.state.w35;

        this.state.w35 = this.state.w35 & this.state.w112;

        this.state.w35 = this.state.w134 & ~this.state.w35;

        this.state.w78 = this.state.w132 & ~this.state.w78;

        this.state.w78 = this.state.w27 ^ this.state.w78;

        this.state.w73 = this.state.w78 ^ this.state.w73;

        this.state.w73 = this.state.w73 | this.state.w38;

        this.state.w73 = this.state.w156 ^ this.state.w73;

        // w29 is updated only here; reads before this line saw its entry value and every read
        // below sees this one, so the w29 block must stay after it.
        this.state.w29 = this.state.w73 ^ this.state.w29;

        this.state.w73 = this.state.w71 & ~this.state.w29;

        this.state.w73 = this.state.w37 ^ this.state.w73;

        this.state.w73 = this.state.w45 | this.state.w73;

        this.state.w156 = this.state.w172 & ~this.state.w29;

        // w172 ^ (w172 & ~w29) is w172 & w29, which then gives w78 after masking by ~w45.
        this.state.w156 = this.state.w172 ^ this.state.w156;

        this.state.w78 = this.state.w156 & ~this.state.w45;

        this.state.w182 = this.state.w182 & this.state.w29;

        this.state.w182 = this.state.w98 ^ this.state.w182;

        this.state.w182 = this.state.w37 & this.state.w182;

        this.state.w27 = this.state.w29 | this.state.w71;

        this.state.w27 = this.state.w7 ^ this.state.w27;

        this.state.w27 = this.state.w45 & ~this.state.w27;

        this.state.w130 = this.state.w29 & ~this.state.w130;

        this.state.w130 = this.state.w137 ^ this.state.w130;

        this.state.w137 = this.state.w101 & ~this.state.w29;

        this.state.w151 = this.state.w29 | this.state.w37;

        // w37 ^ (w29 | w37) is w29 & ~w37: with w29 = 1100 and w37 = 1010, 1110 ^ 1010 = 0100.
        this.state.w151 = this.state.w37 ^ this.state.w151;

        this.state.w78 = this.state.w151 ^ this.state.w78;

        this.state.w148 = this.state.w151 ^ this.state.w148;

        this.state.w148 = this.state.w53 & ~this.state.w148;

        this.state.w148 = this.state.w78 ^ this.state.w148;

        this.state.w151 = this.state.w151 & ~this.state.w45;

        // w78 is rebuilt as w29 | w7 and the same w45 & ~w78 is computed three times, since each
        // copy is mixed with a different term: w101, w137 and w37.
        this.state.w78 = this.state.w29 | this.state.w7;

        this.state.w110 = this.state.w45 & ~this.state.w78;

        this.state.w110 = this.state.w101 ^ this.state.w110;

        this.state.w110 = this.state.w53 & this.state.w110;

        this.state.w13 = this.state.w45 & ~this.state.w78;

        this.state.w13 = this.state.w137 ^ this.state.w13;

        this.state.w110 = this.state.w13 ^ this.state.w110;

        this.state.w78 = this.state.w45 & ~this.state.w78;

        this.state.w78 = this.state.w37 ^ this.state.w78;

        this.state.w78 = this.state.w53 & ~this.state.w78;

        this.state.w68 = this.state.w29 | this.state.w68;

        this.state.w68 = this.state.w71 ^ this.state.w68;

        this.state.w127 = this.state.w68 ^ this.state.w127;

        this.state.w78 = this.state.w127 ^ this.state.w78;

        this.state.w127 = this.state.w175 ^ this.state.w29;

        this.state.w151 = this.state.w127 ^ this.state.w151;

        this.state.w184 = this.state.w184 & ~this.state.w29;

        this.state.w184 = this.state.w98 ^ this.state.w184;

        this.state.w184 = this.state.w37 & ~this.state.w184;

        this.state.w98 = this.state.w94 & ~this.state.w29;

        this.state.w98 = this.state.w172 ^ this.state.w98;

        this.state.w102 = this.state.w98 ^ this.state.w102;

        this.state.w102 = this.state.w53 & this.state.w102;

        this.state.w73 = this.state.w98 ^ this.state.w73;

        this.state.w94 = this.state.w94 & ~this.state.w29;

        this.state.w94 = this.state.w45 & ~this.state.w94;

        this.state.w94 = this.state.w127 ^ this.state.w94;

        this.state.w111 = this.state.w29 & this.state.w111;

        this.state.w111 = this.state.w69 ^ this.state.w111;

        this.state.w69 = this.state.w45 | this.state.w29;

        this.state.w102 = this.state.w69 ^ this.state.w102;

        this.state.w57 = this.state.w29 | this.state.w57;

        this.state.w57 = this.state.w87 ^ this.state.w57;

        this.state.w57 = this.state.w37 & this.state.w57;

        this.state.w57 = this.state.w111 ^ this.state.w57;

        this.state.w87 = this.state.w29 & this.state.w87;

        this.state.w87 = this.state.w72 ^ this.state.w87;

        this.state.w87 = this.state.w37 & ~this.state.w87;

        this.state.w87 = this.state.w130 ^ this.state.w87;

        this.state.w130 = this.state.w172 & ~this.state.w29;

        this.state.w130 = this.state.w175 ^ this.state.w130;

        this.state.w130 = this.state.w130 & ~this.state.w45;

        this.state.w130 = this.state.w156 ^ this.state.w130;

        this.state.w130 = this.state.w53 & ~this.state.w130;

        this.state.w147 = this.state.w29 & this.state.w147;

        this.state.w147 = this.state.w154 ^ this.state.w147;

        this.state.w184 = this.state.w147 ^ this.state.w184;

        this.state.w104 = this.state.w29 & ~this.state.w104;

        this.state.w104 = this.state.w139 ^ this.state.w104;

        this.state.w182 = this.state.w104 ^ this.state.w182;

        this.state.w104 = this.state.w71 & ~this.state.w29;

        this.state.w104 = this.state.w101 ^ this.state.w104;

        this.state.w104 = this.state.w104 & ~this.state.w45;

        this.state.w104 = this.state.w127 ^ this.state.w104;

        this.state.w130 = this.state.w104 ^ this.state.w130;

        this.state.w175 = this.state.w29 | this.state.w175;

        this.state.w175 = this.state.w71 ^ this.state.w175;

        this.state.w27 = this.state.w175 ^ this.state.w27;

        this.state.w27 = this.state.w53 & ~this.state.w27;

        this.state.w27 = this.state.w151 ^ this.state.w27;

        this.state.w151 = this.state.w7 & ~this.state.w29;

        // w7 ^ (w7 & ~w29) is w7 & w29, which is then masked by ~w45, XORed with w29 and masked by
        // w53.
        this.state.w151 = this.state.w7 ^ this.state.w151;

        this.state.w151 = this.state.w151 & ~this.state.w45;

        this.state.w151 = this.state.w29 ^ this.state.w151;

        this.state.w151 = this.state.w53 & this.state.w151;

        this.state.w151 = this.state.w73 ^ this.state.w151;

        // w172 is narrowed in place twice, by ~w29 and by w45, before w53 masks its complement;
        // this is its last update.
        this.state.w172 = this.state.w172 & ~this.state.w29;

        this.state.w172 = this.state.w172 & this.state.w45;

        this.state.w172 = this.state.w53 & ~this.state.w172;

        this.state.w172 = this.state.w94 ^ this.state.w172;

        // w94 = w93 & ~w132 repeats the value w99 now holds; it is then masked by w108 and folded
        // into both w185 and w74.
        this.state.w94 = this.state.w93 & ~this.state.w132;

        this.state.w94 = this.state.w108 & this.state.w94;

        this.state.w185 = this.state.w94 ^ this.state.w185;

        this.state.w185 = this.state.w187 | this.state.w185;

        this.state.w185 = this.state.w99 ^ this.state.w185;

        this.state.w185 = this.state.w185 & ~this.state.w140;

        this.state.w74 = this.state.w94 ^ this.state.w74;

        this.state.w74 = this.state.w187 | this.state.w74;

        this.state.w74 = this.state.w85 ^ this.state.w74;

        this.state.w185 = this.state.w74 ^ this.state.w185;

        // w23 absorbs the final combination of the w185 and w74 chains and is not read again in
        // this call.
        this.state.w23 = this.state.w185 ^ this.state.w23;

        // The last step masks w33 by the complement of w91, which has held w154 ^ w5 since just
        // after the first update of w5, built from the entry value of w154. With w33 = 1010 and
        // w91 = 0110 the result is 1000.
        this.state.w91 = this.state.w33 & ~this.state.w91;
    }
}
