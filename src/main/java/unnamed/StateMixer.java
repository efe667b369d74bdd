/*
 * Evaluates a fixed Boolean circuit over the word fields of the CipherState held in `state`, one
 * bitwise AND, OR, XOR or AND-NOT per statement, so each bit position of every word is computed
 * independently of the others. There are no branches or loops: a single straight-line sequence
 * runs, and each statement reads whatever the statements before it left in the fields. Many fields
 * act first as inputs, then as scratch, then as results, so statement order alone decides which
 * value each read sees. Most results are folded into an existing word with XOR, in the form `wireN
 * = expr ^ wireN`. That updated word then becomes the pivot that the next group of statements
 * combines with other words.
 */
package unnamed;

/**
 * Bitsliced mixing step that updates the words of the shared cipher state in place.
 * The byte arrays passed to {@link #transform} are not read or written here.
 */
final class StateMixer implements BlockTransform {

  /**
   * The CipherState that transform reads and writes. The reference is fixed at construction, so
   * anything else holding the same object sees every word this step changes, and this step sees
   * every change made by others.
   */
  private CipherState state;

  /**
   * Stores the reference as given, without copying or validating it. A null argument is accepted
   * here and only fails with a NullPointerException on the first field access inside transform.
   */
  StateMixer(CipherState cipherState){
    this.state = cipherState;
  }

  /**
   * The result of a call is the new content of the state fields, not anything placed in the
   * parameters. A second call generally yields different words, because it starts from the values
   * the previous call left behind, including the words it XOR-accumulated.
   */
  @Override
  public final void transform( byte[] input, byte[] output ){
    // wire83 serves as a temporary for three steps that compute wire140 ^ (wire164 & ~(wire81 ^
    // wire83)). Tracing one bit with wire81=1, wire83=0, wire164=1 and wire140=0: the XOR gives 1,
    // its complement 0, the AND 0, and the final XOR 0. That value is then folded into wire31.
    state.wire83 = state.wire81 ^ state.wire83;
    state.wire83 = state.wire164 & ~state.wire83;
    state.wire83 = state.wire140 ^ state.wire83;
    state.wire31 = state.wire83 ^ state.wire31;
    // Every read of wire31 from here on sees the updated word. wire83 now keeps wire15 | wire31
    // unchanged until it is XORed with wire178 in the wire23 stage.
    state.wire83 = state.wire15 | state.wire31;
    // wire140 and wire81 were already read by the chain above and only now become scratch. Placing
    // these assignments before that chain would feed these new OR and AND values into it instead
    // of the incoming words.
    state.wire140 = state.wire63 | state.wire31;
    state.wire81 = state.wire31 & state.wire63;
    state.wire18 = state.wire39 & state.wire81;
    // wire155 marks the bits where exactly one of wire63 and wire31 is set. The next statements
    // split it against wire39 into masked parts. These are parked in wire153, wire48, wire160 and
    // wire95 until the stage that brings in wire55.
    state.wire155 = state.wire63 ^ state.wire31;
    state.wire153 = state.wire39 & ~state.wire155;
    state.wire153 = state.wire140 ^ state.wire153;
    state.wire48 = state.wire39 & state.wire155;
    // a ^ (b & a) reduces to a & ~b, so wire48 holds the bits of wire155 that wire39 does not
    // cover. With wire155=1: wire39=1 gives 1^1=0, and wire39=0 gives 1^0=1. With wire155=0 the
    // result is always 0.
    state.wire48 = state.wire155 ^ state.wire48;
    state.wire160 = state.wire39 & ~state.wire155;
    state.wire95 = state.wire155 ^ state.wire39;
    // wire58 and wire178 are set from wire39 and wire31 here and not touched again until the
    // wire55 stage. There they are combined with wire55 as wire58 & ~wire55 and wire55 & ~wire178.
    state.wire58 = state.wire39 & ~state.wire31;
    state.wire178 = state.wire39 & state.wire31;
    state.wire178 = state.wire140 ^ state.wire178;
    // wire140 is rebuilt only after its OR value has been consumed by wire153 and wire178. The new
    // value, wire81 ^ (wire39 & wire31), is kept until it is ANDed with wire55.
    state.wire140 = state.wire39 & state.wire31;
    state.wire140 = state.wire81 ^ state.wire140;
    // wire81 is reused to hold wire31 & wire15. Nothing writes it again until wire7 has been
    // updated, when it becomes wire7 & ~wire81.
    state.wire81 = state.wire31 & state.wire15;
    // (a & ~b) | b equals a | b, so wire181 ends up equal to wire63 | wire31. For example,
    // wire63=1, wire31=0 gives 1|0=1, and wire63=0, wire31=1 gives 0|1=1. wire147 then absorbs
    // this OR by XOR.
    state.wire179 = state.wire63 & ~state.wire31;
    state.wire180 = state.wire39 & ~state.wire179;
    state.wire181 = state.wire179 | state.wire31;
    state.wire182 = state.wire39 & state.wire181;
    state.wire182 = state.wire179 ^ state.wire182;
    state.wire147 = state.wire181 ^ state.wire147;
    state.wire181 = state.wire39 & state.wire181;
    state.wire181 = state.wire155 ^ state.wire181;
    // wire179 now receives wire39 & ~wire179, the same value wire180 got a few steps earlier,
    // because wire179 was not changed in between. Two copies are needed because wire180 is about
    // to absorb wire185 by XOR, while wire179 must keep the plain value for the wire55 stage.
    state.wire179 = state.wire39 & ~state.wire179;
    state.wire155 = state.wire39 & state.wire31;
    state.wire155 = state.wire63 ^ state.wire155;
    state.wire183 = state.wire39 & ~state.wire31;
    // a & ~(a & ~b) equals a & b, so wire185 becomes wire31 & wire63. Check: with wire31=1 and
    // wire63=1, wire184 is 0 and the result is 1. With wire31=1 and wire63=0, wire184 is 1 and the
    // result is 0. wire184 itself, wire31 & ~wire63, is parked for the wire55 stage.
    state.wire184 = state.wire31 & ~state.wire63;
    state.wire185 = state.wire31 & ~state.wire184;
    state.wire180 = state.wire185 ^ state.wire180;
    state.wire85 = state.wire185 ^ state.wire85;
    state.wire185 = state.wire39 & ~state.wire184;
    state.wire185 = state.wire184 ^ state.wire185;
    state.wire183 = state.wire184 ^ state.wire183;
    state.wire186 = state.wire39 & ~state.wire184;
    state.wire186 = state.wire31 ^ state.wire186;
    state.wire187 = state.wire184 ^ state.wire39;
    // A new chain starts by XORing the incoming wire24 into wire145. wire24 is replaced much later
    // by an XOR with wire119, so the statements here and the ones after that replacement read two
    // different words under the same name.
    state.wire145 = state.wire24 ^ state.wire145;
    state.wire188 = state.wire145 & state.wire149;
    state.wire188 = state.wire62 ^ state.wire188;
    // wire188 becomes wire170 ^ (wire40 & ~(wire62 ^ (wire145 & wire149))). wire107 absorbs it,
    // and wire37 then absorbs the updated wire107, so wire37 carries both contributions into the
    // wire7 combinations.
    state.wire188 = state.wire40 & ~state.wire188;
    state.wire188 = state.wire170 ^ state.wire188;
    state.wire107 = state.wire188 ^ state.wire107;
    state.wire37 = state.wire107 ^ state.wire37;
    state.wire120 = state.wire145 ^ state.wire120;
    state.wire120 = state.wire40 & ~state.wire120;
    state.wire120 = state.wire77 ^ state.wire120;
    // This masks with the incoming wire32. wire32 is replaced later by an XOR with wire183, so
    // moving this statement past that point would clear a different set of bits.
    state.wire120 = state.wire120 & ~state.wire32;
    state.wire25 = state.wire145 ^ state.wire25;
    state.wire103 = state.wire25 ^ state.wire103;
    state.wire120 = state.wire103 ^ state.wire120;
    // wire89 is updated here. From the wire9 stage onward it acts as a per-bit selector, appearing
    // in statements of the form wire89 & x or wire89 & ~x that decide which partial result reaches
    // the next XOR.
    state.wire89 = state.wire120 ^ state.wire89;
    // This reads wire129 before wire129 is itself XORed with wire57. The cleared wire0 is read
    // three times, by wire169, wire19 and wire71, before wire0 is reused as scratch in the wire44
    // stage.
    state.wire0 = state.wire0 & ~state.wire129;
    state.wire169 = state.wire0 ^ state.wire169;
    state.wire109 = state.wire169 ^ state.wire109;
    state.wire109 = state.wire75 & ~state.wire109;
    state.wire109 = state.wire16 ^ state.wire109;
    // wire42 is updated here and becomes the pivot of the following block. Each short chain ANDs
    // wire42, or its complement, with a partner word, XORs in another word, and usually masks the
    // result with wire26. wire109 is then reused to hold wire152 ^ wire42.
    state.wire42 = state.wire109 ^ state.wire42;
    state.wire109 = state.wire152 ^ state.wire42;
    // Keeps the bits of the new wire42 that are clear in the incoming wire80. The result is read a
    // few statements later by wire144.
    state.wire80 = state.wire42 & ~state.wire80;
    state.wire141 = state.wire42 & state.wire141;
    state.wire141 = state.wire151 ^ state.wire141;
    // wire26 here is still its incoming word. It is replaced near the end by an XOR with wire148,
    // and the final block of combinations reads that new value instead.
    state.wire141 = state.wire26 & ~state.wire141;
    state.wire151 = state.wire42 & ~state.wire34;
    state.wire151 = state.wire13 ^ state.wire151;
    state.wire151 = state.wire26 & state.wire151;
    state.wire13 = state.wire42 & state.wire50;
    state.wire13 = state.wire59 ^ state.wire13;
    state.wire144 = state.wire42 & state.wire144;
    state.wire144 = state.wire26 & state.wire144;
    state.wire144 = state.wire80 ^ state.wire144;
    // ORing with wire124 forces every bit set in the incoming wire124 to 1. wire124 is updated in
    // the wire55 stage, so these ORs and the AND-NOT in the wire73 chain use the old word, while
    // the later ones in the wire50 and wire26 blocks use the new one.
    state.wire144 = state.wire124 | state.wire144;
    state.wire78 = state.wire42 & state.wire78;
    state.wire78 = state.wire138 ^ state.wire78;
    state.wire27 = state.wire42 & state.wire27;
    state.wire27 = state.wire26 & ~state.wire27;
    state.wire165 = state.wire42 & ~state.wire165;
    state.wire165 = state.wire152 ^ state.wire165;
    state.wire165 = state.wire26 & ~state.wire165;
    state.wire165 = state.wire78 ^ state.wire165;
    state.wire165 = state.wire124 | state.wire165;
    state.wire52 = state.wire42 & ~state.wire52;
    state.wire52 = state.wire137 ^ state.wire52;
    state.wire141 = state.wire52 ^ state.wire141;
    state.wire165 = state.wire141 ^ state.wire165;
    // wire7 is updated here. wire81 is then masked by it, using the wire31 & wire15 value parked
    // earlier.
    state.wire7 = state.wire165 ^ state.wire7;
    state.wire81 = state.wire7 & ~state.wire81;
    // These derive disjoint pieces of wire7 and wire37: wire165 = wire7 & ~wire37, wire137 = both
    // bits set, wire78 = wire37 & ~wire7, and wire141 = their OR. wire52 is (wire37 | wire7) &
    // ~wire37, which equals wire165. With wire7=1 and wire37=0, both wire165 and wire52 are 1 and
    // the others except wire141 are 0.
    state.wire165 = state.wire7 & ~state.wire37;
    state.wire141 = state.wire37 | state.wire7;
    state.wire52 = state.wire141 & ~state.wire37;
    state.wire137 = state.wire7 & state.wire37;
    state.wire78 = state.wire37 & ~state.wire7;
    state.wire79 = state.wire42 & state.wire79;
    state.wire79 = state.wire106 ^ state.wire79;
    state.wire151 = state.wire79 ^ state.wire151;
    state.wire151 = state.wire124 | state.wire151;
    state.wire110 = state.wire42 & ~state.wire110;
    state.wire110 = state.wire116 ^ state.wire110;
    state.wire110 = state.wire26 & state.wire110;
    state.wire110 = state.wire13 ^ state.wire110;
    state.wire151 = state.wire110 ^ state.wire151;
    state.wire47 = state.wire151 ^ state.wire47;
    state.wire85 = state.wire47 & ~state.wire85;
    state.wire166 = state.wire42 & state.wire166;
    state.wire166 = state.wire35 ^ state.wire166;
    state.wire166 = state.wire26 & state.wire166;
    state.wire166 = state.wire109 ^ state.wire166;
    state.wire142 = state.wire42 & ~state.wire142;
    state.wire142 = state.wire118 ^ state.wire142;
    state.wire73 = state.wire42 & ~state.wire73;
    state.wire73 = state.wire69 ^ state.wire73;
    state.wire73 = state.wire26 & ~state.wire73;
    state.wire73 = state.wire142 ^ state.wire73;
    state.wire73 = state.wire73 & ~state.wire124;
    state.wire73 = state.wire166 ^ state.wire73;
    // wire161 is updated here. Its OR with wire134 is parked in wire73 and stays unchanged until
    // the wire117 stage XORs wire147 into it.
    state.wire161 = state.wire73 ^ state.wire161;
    state.wire73 = state.wire161 | state.wire134;
    // This uses the newly updated wire42, clearing the bits of wire3 that it covers before XORing
    // with wire138. The result feeds wire27 and, through wire144, wire21.
    state.wire3 = state.wire3 & ~state.wire42;
    state.wire3 = state.wire138 ^ state.wire3;
    state.wire27 = state.wire3 ^ state.wire27;
    state.wire144 = state.wire27 ^ state.wire144;
    state.wire21 = state.wire144 ^ state.wire21;
    // This reads the incoming wire117. wire117 is replaced later by an XOR with wire163, and every
    // statement after that replacement uses the new word. The chain ends by updating wire128 and
    // then wire38.
    state.wire19 = state.wire19 & ~state.wire0;
    state.wire19 = state.wire117 & ~state.wire19;
    state.wire19 = state.wire131 ^ state.wire19;
    state.wire128 = state.wire19 ^ state.wire128;
    state.wire38 = state.wire128 ^ state.wire38;
    // wire38 is now the pivot, in the same style as wire42 before it. wire128 is reused as (wire38
    // & ~wire66) ^ wire43. It is then split by wire54: wire19 takes the bits outside wire54, and
    // wire128 becomes that value ORed with wire54.
    state.wire128 = state.wire38 & ~state.wire66;
    state.wire128 = state.wire43 ^ state.wire128;
    state.wire19 = state.wire128 & ~state.wire54;
    state.wire128 = state.wire54 | state.wire128;
    state.wire131 = state.wire157 ^ state.wire38;
    state.wire144 = state.wire131 & ~state.wire54;
    state.wire111 = state.wire131 ^ state.wire111;
    state.wire27 = state.wire125 ^ state.wire38;
    state.wire27 = state.wire27 & ~state.wire54;
    state.wire3 = state.wire38 & state.wire164;
    state.wire3 = state.wire43 ^ state.wire3;
    // ORs the new wire38 into the incoming wire88 and XORs in wire17. The result waits until it is
    // combined into wire150.
    state.wire88 = state.wire88 | state.wire38;
    state.wire88 = state.wire17 ^ state.wire88;
    state.wire143 = state.wire38 | state.wire143;
    state.wire143 = state.wire104 ^ state.wire143;
    state.wire143 = state.wire132 | state.wire143;
    state.wire104 = state.wire57 ^ state.wire38;
    state.wire100 = state.wire104 ^ state.wire100;
    state.wire104 = state.wire38 & ~state.wire164;
    state.wire104 = state.wire157 ^ state.wire104;
    state.wire90 = state.wire90 | state.wire38;
    state.wire90 = state.wire96 ^ state.wire90;
    state.wire17 = state.wire68 | state.wire38;
    state.wire17 = state.wire132 | state.wire17;
    state.wire138 = state.wire38 & state.wire43;
    state.wire166 = state.wire138 & ~state.wire54;
    // wire30 ^ (wire38 & wire30) is wire30 & ~wire38, the same reduction used for wire48. For
    // example, wire30=1 and wire38=1 gives 0. The result is XORed into wire144, which held wire131
    // & ~wire54.
    state.wire142 = state.wire38 & state.wire30;
    state.wire142 = state.wire30 ^ state.wire142;
    state.wire144 = state.wire142 ^ state.wire144;
    state.wire142 = state.wire38 & ~state.wire91;
    state.wire142 = state.wire43 ^ state.wire142;
    state.wire19 = state.wire142 ^ state.wire19;
    state.wire19 = state.wire76 | state.wire19;
    state.wire146 = state.wire38 & state.wire146;
    state.wire146 = state.wire126 ^ state.wire146;
    // The wire142 chain ends by XORing into wire112. The updated wire112 later serves as a mask in
    // the wire117, wire9 and wire115 stages.
    state.wire142 = state.wire133 & ~state.wire38;
    state.wire142 = state.wire92 ^ state.wire142;
    state.wire142 = state.wire142 & ~state.wire132;
    state.wire142 = state.wire113 ^ state.wire142;
    state.wire142 = state.wire56 & ~state.wire142;
    state.wire142 = state.wire100 ^ state.wire142;
    state.wire112 = state.wire142 ^ state.wire112;
    state.wire142 = state.wire38 & state.wire30;
    state.wire142 = state.wire142 & ~state.wire54;
    state.wire100 = state.wire38 & ~state.wire30;
    state.wire100 = state.wire43 ^ state.wire100;
    state.wire100 = state.wire100 & ~state.wire54;
    state.wire100 = state.wire104 ^ state.wire100;
    state.wire100 = state.wire100 & ~state.wire76;
    state.wire100 = state.wire3 ^ state.wire100;
    state.wire100 = state.wire46 | state.wire100;
    state.wire3 = state.wire38 & state.wire126;
    state.wire17 = state.wire3 ^ state.wire17;
    state.wire17 = state.wire56 & state.wire17;
    state.wire3 = state.wire38 & ~state.wire164;
    state.wire3 = state.wire139 ^ state.wire3;
    state.wire104 = state.wire54 | state.wire3;
    state.wire142 = state.wire3 ^ state.wire142;
    state.wire150 = state.wire150 | state.wire38;
    state.wire150 = state.wire87 ^ state.wire150;
    state.wire150 = state.wire150 & ~state.wire132;
    state.wire150 = state.wire88 ^ state.wire150;
    state.wire88 = state.wire38 & state.wire164;
    state.wire88 = state.wire139 ^ state.wire88;
    state.wire27 = state.wire88 ^ state.wire27;
    state.wire27 = state.wire76 | state.wire27;
    state.wire27 = state.wire144 ^ state.wire27;
    state.wire27 = state.wire27 | state.wire46;
    state.wire144 = state.wire38 & state.wire157;
    state.wire144 = state.wire139 ^ state.wire144;
    state.wire65 = state.wire38 & state.wire65;
    state.wire65 = state.wire70 ^ state.wire65;
    state.wire143 = state.wire65 ^ state.wire143;
    state.wire65 = state.wire38 & ~state.wire139;
    state.wire65 = state.wire157 ^ state.wire65;
    state.wire148 = state.wire65 ^ state.wire148;
    state.wire166 = state.wire65 ^ state.wire166;
    state.wire166 = state.wire166 & ~state.wire76;
    state.wire57 = state.wire57 | state.wire38;
    state.wire57 = state.wire70 ^ state.wire57;
    state.wire57 = state.wire132 | state.wire57;
    state.wire57 = state.wire90 ^ state.wire57;
    state.wire57 = state.wire56 & state.wire57;
    state.wire57 = state.wire143 ^ state.wire57;
    state.wire51 = state.wire57 ^ state.wire51;
    state.wire57 = state.wire38 & state.wire30;
    state.wire57 = state.wire91 ^ state.wire57;
    state.wire91 = state.wire54 & ~state.wire57;
    state.wire91 = state.wire65 ^ state.wire91;
    state.wire91 = state.wire91 & ~state.wire76;
    state.wire91 = state.wire142 ^ state.wire91;
    state.wire91 = state.wire46 | state.wire91;
    state.wire57 = state.wire54 | state.wire57;
    state.wire57 = state.wire138 ^ state.wire57;
    state.wire57 = state.wire76 | state.wire57;
    state.wire57 = state.wire148 ^ state.wire57;
    state.wire57 = state.wire57 & ~state.wire46;
    state.wire148 = state.wire38 & ~state.wire66;
    state.wire148 = state.wire54 | state.wire148;
    state.wire148 = state.wire144 ^ state.wire148;
    state.wire19 = state.wire148 ^ state.wire19;
    state.wire100 = state.wire19 ^ state.wire100;
    // wire9 is updated. wire100 = wire9 ^ wire134 is then split by wire63 and recombined, with
    // wire89 choosing the final bits of wire19.
    state.wire9 = state.wire100 ^ state.wire9;
    state.wire100 = state.wire9 ^ state.wire134;
    state.wire19 = state.wire100 & ~state.wire63;
    // wire148 and wire138 receive the same value, wire134 & ~wire9, as separate copies. wire148 is
    // read by wire144 and by a wire142 chain before being reused, while wire138 is kept until
    // wire115 is XORed into it.
    state.wire148 = state.wire134 & ~state.wire9;
    state.wire144 = state.wire148 & state.wire63;
    state.wire138 = state.wire134 & ~state.wire9;
    // wire9 ^ (wire134 & wire9) reduces to wire9 & ~wire134. For example, wire9=1 and wire134=0
    // gives 1^0=1. This is combined with wire19 before wire89 selects the result.
    state.wire142 = state.wire134 & state.wire9;
    state.wire142 = state.wire9 ^ state.wire142;
    state.wire19 = state.wire142 ^ state.wire19;
    state.wire19 = state.wire89 & ~state.wire19;
    state.wire133 = state.wire38 & ~state.wire133;
    state.wire133 = state.wire126 ^ state.wire133;
    state.wire133 = state.wire132 | state.wire133;
    state.wire133 = state.wire146 ^ state.wire133;
    state.wire133 = state.wire56 & ~state.wire133;
    state.wire133 = state.wire150 ^ state.wire133;
    // wire55 is updated here. The words parked in the first stage are now consumed against it,
    // namely wire140, wire179, wire58, wire180, wire184, wire183, wire186, wire178 and wire18.
    // wire47 and wire89 act as masks, so the first-stage block must run before this one.
    state.wire55 = state.wire133 ^ state.wire55;
    state.wire140 = state.wire140 & state.wire55;
    state.wire140 = state.wire153 ^ state.wire140;
    state.wire140 = state.wire47 & ~state.wire140;
    state.wire179 = state.wire55 | state.wire179;
    state.wire179 = state.wire153 ^ state.wire179;
    state.wire85 = state.wire179 ^ state.wire85;
    state.wire58 = state.wire58 & ~state.wire55;
    state.wire58 = state.wire147 ^ state.wire58;
    state.wire58 = state.wire47 & state.wire58;
    state.wire179 = state.wire180 & state.wire55;
    state.wire179 = state.wire160 ^ state.wire179;
    state.wire140 = state.wire179 ^ state.wire140;
    state.wire140 = state.wire89 & ~state.wire140;
    state.wire140 = state.wire85 ^ state.wire140;
    state.wire86 = state.wire140 ^ state.wire86;
    state.wire140 = state.wire55 & state.wire147;
    state.wire140 = state.wire63 ^ state.wire140;
    state.wire187 = state.wire55 & ~state.wire187;
    state.wire187 = state.wire8 ^ state.wire187;
    state.wire187 = state.wire47 & ~state.wire187;
    // wire184, parked as wire31 & ~wire63, is ANDed with wire55, XORed with wire182 and masked by
    // wire47. It then waits until the wire18 chain selects it through wire89 before wire10 is
    // updated.
    state.wire184 = state.wire184 & state.wire55;
    state.wire184 = state.wire182 ^ state.wire184;
    state.wire184 = state.wire47 & ~state.wire184;
    state.wire184 = state.wire140 ^ state.wire184;
    state.wire140 = state.wire183 & state.wire55;
    state.wire140 = state.wire185 ^ state.wire140;
    state.wire140 = state.wire47 & state.wire140;
    state.wire185 = state.wire55 | state.wire63;
    state.wire185 = state.wire95 ^ state.wire185;
    state.wire182 = state.wire55 & ~state.wire95;
    state.wire182 = state.wire155 ^ state.wire182;
    state.wire182 = state.wire47 & state.wire182;
    state.wire182 = state.wire185 ^ state.wire182;
    state.wire186 = state.wire186 & ~state.wire55;
    state.wire186 = state.wire147 ^ state.wire186;
    state.wire180 = state.wire55 & ~state.wire180;
    state.wire180 = state.wire63 ^ state.wire180;
    state.wire187 = state.wire180 ^ state.wire187;
    state.wire187 = state.wire89 & ~state.wire187;
    state.wire187 = state.wire182 ^ state.wire187;
    // This reads the incoming wire56. wire56 is not overwritten until the wire117 stage, where it
    // becomes scratch. The resulting wire187 is kept and later combined with wire22 and wire14.
    state.wire187 = state.wire187 ^ state.wire56;
    state.wire178 = state.wire55 & ~state.wire178;
    state.wire178 = state.wire95 ^ state.wire178;
    state.wire58 = state.wire178 ^ state.wire58;
    state.wire18 = state.wire18 & state.wire55;
    state.wire18 = state.wire48 ^ state.wire18;
    state.wire140 = state.wire18 ^ state.wire140;
    state.wire140 = state.wire89 & ~state.wire140;
    state.wire140 = state.wire184 ^ state.wire140;
    state.wire10 = state.wire140 ^ state.wire10;
    state.wire183 = state.wire183 & state.wire55;
    state.wire183 = state.wire181 ^ state.wire183;
    state.wire183 = state.wire47 & ~state.wire183;
    state.wire183 = state.wire186 ^ state.wire183;
    state.wire183 = state.wire89 & state.wire183;
    state.wire183 = state.wire58 ^ state.wire183;
    // wire124 absorbs the wire183 result. After this point every read of wire124 sees the new
    // word.
    state.wire124 = state.wire183 ^ state.wire124;
    state.wire96 = state.wire38 & ~state.wire96;
    state.wire96 = state.wire68 ^ state.wire96;
    state.wire96 = state.wire96 & ~state.wire132;
    state.wire68 = state.wire38 & ~state.wire30;
    state.wire68 = state.wire139 ^ state.wire68;
    state.wire68 = state.wire68 & state.wire54;
    state.wire68 = state.wire131 ^ state.wire68;
    state.wire131 = state.wire38 & ~state.wire164;
    state.wire131 = state.wire125 ^ state.wire131;
    state.wire104 = state.wire131 ^ state.wire104;
    state.wire166 = state.wire104 ^ state.wire166;
    state.wire57 = state.wire166 ^ state.wire57;
    // wire129 is updated. The masks of the form wire129 & x in the wire117 stage use this new
    // value, while wire0 was cleared with the old one.
    state.wire129 = state.wire57 ^ state.wire129;
    state.wire125 = state.wire38 & state.wire125;
    state.wire125 = state.wire30 ^ state.wire125;
    state.wire125 = state.wire54 | state.wire125;
    state.wire125 = state.wire3 ^ state.wire125;
    state.wire125 = state.wire125 & ~state.wire76;
    state.wire125 = state.wire68 ^ state.wire125;
    state.wire91 = state.wire125 ^ state.wire91;
    state.wire121 = state.wire91 ^ state.wire121;
    state.wire91 = state.wire121 | state.wire33;
    state.wire125 = state.wire154 & ~state.wire121;
    state.wire66 = state.wire38 & ~state.wire66;
    state.wire66 = state.wire127 ^ state.wire66;
    state.wire128 = state.wire66 ^ state.wire128;
    state.wire128 = state.wire76 | state.wire128;
    state.wire128 = state.wire111 ^ state.wire128;
    state.wire27 = state.wire128 ^ state.wire27;
    // wire61 is updated and becomes the pivot. The statements that follow prepare many
    // combinations of wire61 with wire7, wire37, wire31 and wire15. These are held until wire29
    // and wire23 are available to select among them.
    state.wire61 = state.wire27 ^ state.wire61;
    state.wire27 = state.wire61 & ~state.wire7;
    state.wire128 = state.wire61 & state.wire7;
    state.wire128 = state.wire37 ^ state.wire128;
    state.wire111 = state.wire61 & state.wire137;
    state.wire66 = state.wire61 & state.wire7;
    state.wire66 = state.wire141 ^ state.wire66;
    state.wire127 = state.wire31 & ~state.wire61;
    state.wire68 = state.wire61 & ~state.wire15;
    state.wire3 = state.wire61 & state.wire78;
    state.wire3 = state.wire137 ^ state.wire3;
    state.wire57 = state.wire61 & ~state.wire7;
    state.wire57 = state.wire137 ^ state.wire57;
    state.wire166 = state.wire61 & ~state.wire37;
    state.wire166 = state.wire141 ^ state.wire166;
    state.wire104 = state.wire52 ^ state.wire61;
    // wire131 = wire61 | wire31, so wire139 = wire131 & ~wire31 reduces to wire61 & ~wire31. For
    // example, wire61=1 and wire31=0 gives 1. wire183 and wire58 then split wire131 by wire15.
    state.wire131 = state.wire61 | state.wire31;
    state.wire139 = state.wire131 & ~state.wire31;
    state.wire183 = state.wire15 | state.wire131;
    state.wire58 = state.wire131 & ~state.wire15;
    // wire186 = wire61 & wire31, so wire181 = wire31 & ~wire186 reduces to wire31 & ~wire61. For
    // example, wire31=1 and wire61=1 gives 0. wire140 and wire184 then split wire181 by wire15.
    state.wire186 = state.wire61 & state.wire31;
    state.wire181 = state.wire31 & ~state.wire186;
    state.wire140 = state.wire181 & ~state.wire15;
    state.wire184 = state.wire15 | state.wire181;
    state.wire18 = state.wire141 ^ state.wire61;
    state.wire48 = state.wire61 & state.wire7;
    state.wire178 = state.wire61 ^ state.wire31;
    state.wire95 = state.wire61 & ~state.wire137;
    state.wire95 = state.wire7 ^ state.wire95;
    state.wire52 = state.wire61 & ~state.wire52;
    state.wire52 = state.wire37 ^ state.wire52;
    state.wire182 = state.wire61 & state.wire78;
    state.wire182 = state.wire7 ^ state.wire182;
    state.wire180 = state.wire61 & ~state.wire31;
    state.wire180 = state.wire180 & ~state.wire15;
    state.wire147 = state.wire61 & state.wire165;
    state.wire147 = state.wire137 ^ state.wire147;
    state.wire185 = state.wire61 & state.wire7;
    state.wire185 = state.wire137 ^ state.wire185;
    state.wire137 = state.wire38 & ~state.wire30;
    state.wire137 = state.wire113 ^ state.wire137;
    state.wire96 = state.wire137 ^ state.wire96;
    state.wire17 = state.wire96 ^ state.wire17;
    // wire29 is updated and takes over as the selector. Most of the following statements clear
    // pieces where wire29 is set, then combine the parts with wire53 and wire45.
    state.wire29 = state.wire17 ^ state.wire29;
    state.wire17 = state.wire29 & ~state.wire7;
    state.wire17 = state.wire128 ^ state.wire17;
    state.wire182 = state.wire182 & ~state.wire29;
    state.wire182 = state.wire18 ^ state.wire182;
    state.wire18 = state.wire111 & ~state.wire29;
    state.wire18 = state.wire37 ^ state.wire18;
    // wire53 is applied either as & ~wire53, which clears bits, or as wire53 | x, which forces
    // bits. wire45 later gates whole partial results through wire45 & ~x before they are XORed
    // into wire2, wire159 and wire4.
    state.wire18 = state.wire18 & ~state.wire53;
    state.wire147 = state.wire147 & ~state.wire29;
    state.wire147 = state.wire48 ^ state.wire147;
    state.wire141 = state.wire141 | state.wire29;
    state.wire141 = state.wire66 ^ state.wire141;
    state.wire141 = state.wire141 & ~state.wire53;
    state.wire66 = state.wire185 & ~state.wire29;
    state.wire66 = state.wire78 ^ state.wire66;
    state.wire66 = state.wire66 & ~state.wire53;
    state.wire78 = state.wire165 & ~state.wire29;
    state.wire78 = state.wire185 ^ state.wire78;
    state.wire78 = state.wire78 & ~state.wire53;
    state.wire78 = state.wire147 ^ state.wire78;
    state.wire78 = state.wire45 & ~state.wire78;
    state.wire147 = state.wire29 & ~state.wire7;
    state.wire147 = state.wire165 ^ state.wire147;
    state.wire165 = state.wire3 & ~state.wire29;
    state.wire165 = state.wire52 ^ state.wire165;
    state.wire66 = state.wire165 ^ state.wire66;
    state.wire66 = state.wire45 & ~state.wire66;
    state.wire165 = state.wire21 & ~state.wire29;
    state.wire52 = state.wire29 | state.wire104;
    state.wire52 = state.wire52 & ~state.wire53;
    state.wire166 = state.wire166 | state.wire29;
    state.wire166 = state.wire57 ^ state.wire166;
    state.wire166 = state.wire53 | state.wire166;
    state.wire166 = state.wire17 ^ state.wire166;
    state.wire78 = state.wire166 ^ state.wire78;
    state.wire2 = state.wire78 ^ state.wire2;
    state.wire78 = state.wire29 & state.wire27;
    state.wire78 = state.wire78 & ~state.wire53;
    state.wire78 = state.wire147 ^ state.wire78;
    state.wire78 = state.wire45 & ~state.wire78;
    state.wire147 = state.wire95 & ~state.wire29;
    state.wire147 = state.wire128 ^ state.wire147;
    state.wire52 = state.wire147 ^ state.wire52;
    state.wire66 = state.wire52 ^ state.wire66;
    state.wire159 = state.wire66 ^ state.wire159;
    state.wire111 = state.wire29 & ~state.wire111;
    state.wire111 = state.wire95 ^ state.wire111;
    state.wire18 = state.wire111 ^ state.wire18;
    state.wire104 = state.wire29 & ~state.wire104;
    state.wire104 = state.wire128 ^ state.wire104;
    state.wire141 = state.wire104 ^ state.wire141;
    state.wire141 = state.wire45 & ~state.wire141;
    state.wire141 = state.wire18 ^ state.wire141;
    state.wire4 = state.wire141 ^ state.wire4;
    state.wire27 = state.wire29 & state.wire27;
    state.wire27 = state.wire3 ^ state.wire27;
    state.wire27 = state.wire53 | state.wire27;
    state.wire27 = state.wire182 ^ state.wire27;
    state.wire78 = state.wire27 ^ state.wire78;
    // wire22 is updated, and wire78 is then reused as a scratch word.
    state.wire22 = state.wire78 ^ state.wire22;
    // This block builds every combination of wire187 and wire22: wire78 = their OR, wire27 = their
    // XOR, wire182 = wire187 & ~wire22, wire141 = wire22 & ~wire187, and wire104 = both bits set.
    // wire3 = wire182 | wire22 equals the OR again, and wire18 = wire22 & ~wire141 equals the AND
    // again. With wire187=1 and wire22=0: OR=1, XOR=1, wire182=1, wire141=0, AND=0.
    state.wire78 = state.wire187 | state.wire22;
    state.wire27 = state.wire187 ^ state.wire22;
    state.wire182 = state.wire187 & ~state.wire22;
    state.wire3 = state.wire182 | state.wire22;
    state.wire141 = state.wire22 & ~state.wire187;
    state.wire18 = state.wire22 & ~state.wire141;
    state.wire104 = state.wire22 & state.wire187;
    state.wire71 = state.wire0 ^ state.wire71;
    state.wire114 = state.wire71 ^ state.wire114;
    state.wire114 = state.wire117 & ~state.wire114;
    state.wire114 = state.wire94 ^ state.wire114;
    state.wire102 = state.wire114 ^ state.wire102;
    // wire44 is updated from a chain that XORs in wire0, wire71, wire114 and wire102. The next
    // statements combine wire44 with wire132 and wire122, with wire56, wire36 and wire108 as
    // masks.
    state.wire44 = state.wire102 ^ state.wire44;
    state.wire102 = state.wire44 & ~state.wire132;
    // Both wire114 and wire102 receive wire102 & ~wire122. wire114 keeps that value while wire102
    // is rewritten by the following steps, until the two are XORed together again.
    state.wire114 = state.wire102 & ~state.wire122;
    state.wire102 = state.wire102 & ~state.wire122;
    state.wire94 = state.wire132 | state.wire44;
    state.wire71 = state.wire122 | state.wire94;
    state.wire71 = state.wire94 ^ state.wire71;
    state.wire82 = state.wire71 ^ state.wire82;
    state.wire82 = state.wire36 | state.wire82;
    state.wire71 = state.wire94 & ~state.wire132;
    state.wire71 = state.wire122 | state.wire71;
    state.wire102 = state.wire94 ^ state.wire102;
    state.wire102 = state.wire56 & ~state.wire102;
    state.wire102 = state.wire132 ^ state.wire102;
    state.wire162 = state.wire102 ^ state.wire162;
    state.wire162 = state.wire108 | state.wire162;
    state.wire102 = state.wire132 & ~state.wire44;
    state.wire99 = state.wire102 ^ state.wire99;
    state.wire99 = state.wire56 & state.wire99;
    state.wire82 = state.wire99 ^ state.wire82;
    state.wire82 = state.wire82 & ~state.wire108;
    state.wire99 = state.wire102 & ~state.wire122;
    state.wire99 = state.wire99 & ~state.wire56;
    state.wire99 = state.wire36 | state.wire99;
    state.wire102 = state.wire102 & ~state.wire122;
    state.wire102 = state.wire94 ^ state.wire102;
    state.wire101 = state.wire102 ^ state.wire101;
    state.wire101 = state.wire36 | state.wire101;
    state.wire102 = state.wire44 ^ state.wire132;
    state.wire0 = state.wire122 | state.wire102;
    state.wire0 = state.wire94 ^ state.wire0;
    state.wire128 = state.wire56 & ~state.wire0;
    state.wire114 = state.wire102 ^ state.wire114;
    state.wire114 = state.wire56 | state.wire114;
    state.wire111 = state.wire44 & state.wire132;
    state.wire72 = state.wire111 ^ state.wire72;
    state.wire72 = state.wire36 | state.wire72;
    state.wire95 = state.wire111 & ~state.wire122;
    state.wire95 = state.wire94 ^ state.wire95;
    state.wire95 = state.wire36 | state.wire95;
    state.wire66 = state.wire122 | state.wire111;
    state.wire66 = state.wire111 ^ state.wire66;
    state.wire163 = state.wire66 ^ state.wire163;
    state.wire163 = state.wire36 | state.wire163;
    state.wire66 = state.wire111 & state.wire56;
    state.wire52 = state.wire122 | state.wire111;
    state.wire52 = state.wire102 ^ state.wire52;
    state.wire66 = state.wire52 ^ state.wire66;
    state.wire99 = state.wire66 ^ state.wire99;
    state.wire66 = state.wire132 & ~state.wire111;
    state.wire52 = state.wire122 | state.wire66;
    state.wire52 = state.wire56 & ~state.wire52;
    state.wire147 = state.wire122 | state.wire66;
    state.wire147 = state.wire94 ^ state.wire147;
    state.wire52 = state.wire147 ^ state.wire52;
    state.wire95 = state.wire52 ^ state.wire95;
    state.wire95 = state.wire95 & ~state.wire108;
    state.wire71 = state.wire66 ^ state.wire71;
    state.wire156 = state.wire71 ^ state.wire156;
    state.wire72 = state.wire156 ^ state.wire72;
    state.wire162 = state.wire72 ^ state.wire162;
    // wire23 is updated. It is combined with the wire61 and wire31 pieces prepared earlier, and
    // wire7 and wire39 select the results. This must follow the wire61 block, because that block
    // supplies wire131, wire139, wire186, wire178 and wire127.
    state.wire23 = state.wire162 ^ state.wire23;
    state.wire162 = state.wire139 ^ state.wire23;
    state.wire72 = state.wire15 | state.wire162;
    state.wire156 = state.wire162 & state.wire15;
    state.wire156 = state.wire162 ^ state.wire156;
    state.wire156 = state.wire7 & ~state.wire156;
    state.wire162 = state.wire23 & ~state.wire186;
    state.wire162 = state.wire131 ^ state.wire162;
    state.wire68 = state.wire162 ^ state.wire68;
    state.wire68 = state.wire7 & ~state.wire68;
    state.wire66 = state.wire23 & state.wire178;
    state.wire66 = state.wire131 ^ state.wire66;
    state.wire66 = state.wire15 | state.wire66;
    state.wire52 = state.wire23 & ~state.wire131;
    state.wire52 = state.wire127 ^ state.wire52;
    state.wire72 = state.wire52 ^ state.wire72;
    state.wire72 = state.wire7 & ~state.wire72;
    state.wire52 = state.wire23 & state.wire61;
    state.wire66 = state.wire52 ^ state.wire66;
    state.wire72 = state.wire66 ^ state.wire72;
    state.wire72 = state.wire39 & state.wire72;
    state.wire66 = state.wire23 & ~state.wire186;
    state.wire66 = state.wire127 ^ state.wire66;
    state.wire180 = state.wire66 ^ state.wire180;
    state.wire68 = state.wire180 ^ state.wire68;
    state.wire68 = state.wire39 & state.wire68;
    state.wire180 = state.wire23 & state.wire61;
    state.wire180 = state.wire31 ^ state.wire180;
    state.wire140 = state.wire180 ^ state.wire140;
    state.wire140 = state.wire7 & state.wire140;
    state.wire180 = state.wire23 & ~state.wire131;
    state.wire180 = state.wire139 ^ state.wire180;
    state.wire140 = state.wire180 ^ state.wire140;
    state.wire140 = state.wire39 & ~state.wire140;
    state.wire178 = state.wire23 & ~state.wire178;
    state.wire178 = state.wire186 ^ state.wire178;
    state.wire58 = state.wire178 ^ state.wire58;
    state.wire178 = state.wire23 & state.wire131;
    state.wire178 = state.wire181 ^ state.wire178;
    state.wire184 = state.wire178 ^ state.wire184;
    state.wire184 = state.wire7 & state.wire184;
    state.wire83 = state.wire178 ^ state.wire83;
    state.wire81 = state.wire83 ^ state.wire81;
    state.wire140 = state.wire81 ^ state.wire140;
    state.wire140 = state.wire140 ^ state.wire122;
    state.wire81 = state.wire23 & state.wire61;
    state.wire81 = state.wire61 ^ state.wire81;
    state.wire81 = state.wire81 & state.wire15;
    state.wire81 = state.wire7 & ~state.wire81;
    state.wire81 = state.wire58 ^ state.wire81;
    state.wire58 = state.wire23 & ~state.wire131;
    state.wire58 = state.wire131 ^ state.wire58;
    state.wire183 = state.wire58 ^ state.wire183;
    state.wire183 = state.wire7 & state.wire183;
    state.wire183 = state.wire39 & ~state.wire183;
    state.wire183 = state.wire81 ^ state.wire183;
    state.wire32 = state.wire183 ^ state.wire32;
    // wire183, wire81 and wire58 all receive wire32 & ~wire159. They diverge later: wire183
    // absorbs wire172, wire58 absorbs wire177, and wire81 is masked by wire24. Each copy is
    // therefore needed in its current form until that later step.
    state.wire183 = state.wire32 & ~state.wire159;
    state.wire81 = state.wire32 & ~state.wire159;
    state.wire58 = state.wire32 & ~state.wire159;
    // (a | b) ^ b equals a & ~b, so wire131 becomes wire159 & ~wire32. For example, wire159=1,
    // wire32=0 gives 1^0=1, and wire159=1, wire32=1 gives 1^1=0. It is later ANDed with the new
    // wire24.
    state.wire131 = state.wire159 | state.wire32;
    state.wire131 = state.wire32 ^ state.wire131;
    state.wire83 = state.wire159 | state.wire32;
    state.wire178 = state.wire23 & ~state.wire61;
    state.wire178 = state.wire139 ^ state.wire178;
    state.wire139 = state.wire178 ^ state.wire15;
    state.wire184 = state.wire139 ^ state.wire184;
    state.wire68 = state.wire184 ^ state.wire68;
    // wire50 is updated, and it is then combined with wire4. Because the combinations below are
    // computed from the current wire50 and wire4, they must follow both updates.
    state.wire50 = state.wire68 ^ state.wire50;
    // This builds every combination of wire50 and wire4: wire68 and wire66 both equal their OR,
    // wire184 = their AND, and wire139 = their XOR. wire181 = wire4 & ~wire50, wire180 = wire50 &
    // ~wire4, and wire186 = wire4 & ~wire181, which equals their AND. With wire4=1 and wire50=0:
    // wire181=1, wire180=0, wire186=0, wire66=1. These feed the wire42 and wire26 statements near
    // the end.
    state.wire68 = state.wire4 | state.wire50;
    state.wire184 = state.wire50 & state.wire4;
    state.wire139 = state.wire50 ^ state.wire4;
    state.wire181 = state.wire4 & ~state.wire50;
    state.wire186 = state.wire4 & ~state.wire181;
    state.wire180 = state.wire50 & ~state.wire4;
    state.wire66 = state.wire4 | state.wire180;
    state.wire178 = state.wire15 | state.wire178;
    state.wire178 = state.wire162 ^ state.wire178;
    state.wire156 = state.wire178 ^ state.wire156;
    state.wire72 = state.wire156 ^ state.wire72;
    state.wire54 = state.wire72 ^ state.wire54;
    state.wire71 = state.wire56 | state.wire71;
    state.wire71 = state.wire0 ^ state.wire71;
    state.wire71 = state.wire71 & ~state.wire36;
    state.wire111 = state.wire56 | state.wire111;
    state.wire163 = state.wire111 ^ state.wire163;
    state.wire163 = state.wire108 | state.wire163;
    state.wire163 = state.wire99 ^ state.wire163;
    // wire117 is updated. From here every use sees the new word. wire134, wire11, wire161 and
    // wire41 are combined with it, and wire112 masks the results before they reach wire105, wire36
    // and wire76.
    state.wire117 = state.wire163 ^ state.wire117;
    state.wire163 = state.wire117 & ~state.wire134;
    state.wire99 = state.wire163 & ~state.wire11;
    state.wire99 = state.wire117 ^ state.wire99;
    state.wire111 = state.wire161 | state.wire99;
    state.wire111 = state.wire117 ^ state.wire111;
    state.wire111 = state.wire41 | state.wire111;
    state.wire56 = state.wire163 & ~state.wire161;
    state.wire0 = state.wire163 & ~state.wire161;
    state.wire158 = state.wire117 & ~state.wire158;
    state.wire158 = state.wire1 ^ state.wire158;
    state.wire1 = state.wire129 & state.wire158;
    state.wire72 = state.wire117 | state.wire67;
    state.wire72 = state.wire72 & ~state.wire129;
    state.wire72 = state.wire158 ^ state.wire72;
    state.wire158 = state.wire134 & ~state.wire117;
    state.wire156 = state.wire158 & ~state.wire11;
    state.wire178 = state.wire156 & ~state.wire161;
    state.wire156 = state.wire161 | state.wire156;
    state.wire130 = state.wire117 | state.wire130;
    state.wire130 = state.wire64 ^ state.wire130;
    state.wire1 = state.wire130 ^ state.wire1;
    state.wire130 = state.wire134 | state.wire117;
    state.wire162 = state.wire11 | state.wire130;
    state.wire127 = state.wire161 | state.wire130;
    state.wire127 = state.wire130 ^ state.wire127;
    state.wire52 = state.wire130 & ~state.wire11;
    state.wire52 = state.wire134 ^ state.wire52;
    state.wire0 = state.wire52 ^ state.wire0;
    state.wire0 = state.wire41 | state.wire0;
    state.wire52 = state.wire130 & ~state.wire11;
    state.wire147 = state.wire130 & ~state.wire11;
    state.wire94 = state.wire130 & ~state.wire117;
    state.wire166 = state.wire11 | state.wire94;
    state.wire166 = state.wire163 ^ state.wire166;
    state.wire17 = state.wire130 & ~state.wire11;
    state.wire17 = state.wire161 | state.wire17;
    state.wire168 = state.wire117 & state.wire168;
    state.wire168 = state.wire129 & ~state.wire168;
    state.wire57 = state.wire134 & state.wire117;
    state.wire185 = state.wire57 & ~state.wire11;
    state.wire185 = state.wire117 ^ state.wire185;
    state.wire48 = state.wire161 | state.wire185;
    state.wire185 = state.wire185 & state.wire161;
    state.wire185 = state.wire117 ^ state.wire185;
    state.wire185 = state.wire41 | state.wire185;
    state.wire96 = state.wire117 & ~state.wire57;
    state.wire137 = state.wire11 | state.wire96;
    state.wire137 = state.wire130 ^ state.wire137;
    state.wire156 = state.wire137 ^ state.wire156;
    state.wire111 = state.wire156 ^ state.wire111;
    state.wire147 = state.wire96 ^ state.wire147;
    state.wire73 = state.wire147 ^ state.wire73;
    state.wire73 = state.wire73 & ~state.wire41;
    state.wire73 = state.wire127 ^ state.wire73;
    state.wire73 = state.wire112 & ~state.wire73;
    state.wire178 = state.wire57 ^ state.wire178;
    state.wire127 = state.wire57 & ~state.wire11;
    state.wire127 = state.wire158 ^ state.wire127;
    state.wire158 = state.wire11 | state.wire117;
    state.wire158 = state.wire130 ^ state.wire158;
    state.wire158 = state.wire161 & ~state.wire158;
    state.wire158 = state.wire117 ^ state.wire158;
    state.wire158 = state.wire158 & ~state.wire41;
    state.wire6 = state.wire6 & ~state.wire117;
    state.wire74 = state.wire117 & state.wire74;
    state.wire74 = state.wire98 ^ state.wire74;
    state.wire74 = state.wire129 & state.wire74;
    state.wire74 = state.wire176 ^ state.wire74;
    state.wire74 = state.wire161 | state.wire74;
    state.wire74 = state.wire1 ^ state.wire74;
    // This is the second update of wire42 in the method. wire74 takes wire124 | (wire50 ^ (wire42
    // & ~wire186)), and wire1 takes wire42 & ~wire180. Both stay unchanged until the final two
    // statements.
    state.wire42 = state.wire74 ^ state.wire42;
    state.wire74 = state.wire42 & ~state.wire186;
    state.wire74 = state.wire50 ^ state.wire74;
    state.wire74 = state.wire124 | state.wire74;
    state.wire1 = state.wire42 & ~state.wire180;
    state.wire176 = state.wire134 ^ state.wire117;
    state.wire98 = state.wire176 & ~state.wire11;
    state.wire98 = state.wire57 ^ state.wire98;
    state.wire48 = state.wire98 ^ state.wire48;
    state.wire185 = state.wire48 ^ state.wire185;
    state.wire162 = state.wire176 ^ state.wire162;
    state.wire17 = state.wire162 ^ state.wire17;
    state.wire0 = state.wire17 ^ state.wire0;
    state.wire73 = state.wire0 ^ state.wire73;
    // wire14 is updated and combined with the wire187 and wire22 pieces built earlier. wire73
    // becomes wire187 ^ (wire14 & wire187), which reduces to wire187 & ~wire14.
    state.wire14 = state.wire73 ^ state.wire14;
    state.wire73 = state.wire14 & state.wire187;
    state.wire73 = state.wire187 ^ state.wire73;
    state.wire0 = state.wire78 ^ state.wire14;
    state.wire17 = state.wire14 & state.wire187;
    state.wire17 = state.wire22 ^ state.wire17;
    state.wire162 = state.wire14 & state.wire141;
    state.wire48 = state.wire14 & ~state.wire187;
    state.wire48 = state.wire187 ^ state.wire48;
    state.wire98 = state.wire14 & state.wire22;
    state.wire98 = state.wire141 ^ state.wire98;
    state.wire57 = state.wire14 & state.wire182;
    state.wire57 = state.wire3 ^ state.wire57;
    state.wire3 = state.wire14 & state.wire3;
    state.wire3 = state.wire104 ^ state.wire3;
    state.wire130 = state.wire14 & ~state.wire27;
    state.wire130 = state.wire141 ^ state.wire130;
    state.wire147 = state.wire14 & ~state.wire187;
    state.wire147 = state.wire22 ^ state.wire147;
    state.wire96 = state.wire14 & ~state.wire187;
    state.wire96 = state.wire182 ^ state.wire96;
    state.wire156 = state.wire14 & state.wire27;
    state.wire156 = state.wire27 ^ state.wire156;
    state.wire137 = state.wire14 & ~state.wire78;
    state.wire137 = state.wire104 ^ state.wire137;
    state.wire104 = state.wire14 & state.wire187;
    state.wire104 = state.wire182 ^ state.wire104;
    state.wire182 = state.wire176 & ~state.wire11;
    state.wire182 = state.wire163 ^ state.wire182;
    state.wire56 = state.wire182 ^ state.wire56;
    state.wire56 = state.wire56 & ~state.wire41;
    state.wire56 = state.wire112 & ~state.wire56;
    state.wire182 = state.wire161 | state.wire176;
    state.wire182 = state.wire99 ^ state.wire182;
    state.wire182 = state.wire182 & ~state.wire41;
    state.wire182 = state.wire178 ^ state.wire182;
    state.wire182 = state.wire112 & state.wire182;
    state.wire182 = state.wire111 ^ state.wire182;
    state.wire105 = state.wire182 ^ state.wire105;
    state.wire52 = state.wire176 ^ state.wire52;
    state.wire52 = state.wire161 | state.wire52;
    state.wire52 = state.wire166 ^ state.wire52;
    state.wire158 = state.wire52 ^ state.wire158;
    state.wire56 = state.wire158 ^ state.wire56;
    state.wire36 = state.wire56 ^ state.wire36;
    state.wire172 = state.wire172 & ~state.wire117;
    state.wire93 = state.wire117 & state.wire93;
    state.wire93 = state.wire129 & state.wire93;
    state.wire119 = state.wire117 & ~state.wire119;
    state.wire119 = state.wire177 ^ state.wire119;
    state.wire119 = state.wire129 & state.wire119;
    state.wire119 = state.wire6 ^ state.wire119;
    state.wire119 = state.wire161 | state.wire119;
    state.wire173 = state.wire117 & state.wire173;
    state.wire173 = state.wire97 ^ state.wire173;
    state.wire173 = state.wire129 & state.wire173;
    state.wire173 = state.wire172 ^ state.wire173;
    state.wire173 = state.wire161 | state.wire173;
    state.wire173 = state.wire72 ^ state.wire173;
    // This is the second update of wire38. It XORs in a chain built from the new wire117 and
    // wire129 and masked by wire161.
    state.wire38 = state.wire173 ^ state.wire38;
    state.wire173 = state.wire161 | state.wire117;
    state.wire173 = state.wire127 ^ state.wire173;
    state.wire173 = state.wire41 | state.wire173;
    state.wire174 = state.wire117 & ~state.wire174;
    state.wire174 = state.wire60 ^ state.wire174;
    state.wire60 = state.wire11 | state.wire117;
    state.wire60 = state.wire161 | state.wire60;
    state.wire60 = state.wire94 ^ state.wire60;
    state.wire173 = state.wire60 ^ state.wire173;
    state.wire173 = state.wire112 & ~state.wire173;
    state.wire173 = state.wire185 ^ state.wire173;
    // wire76 is updated and combined with wire32 and wire159. wire185 and wire173 first receive
    // the same value, wire159 | wire32 | wire76, before wire173 is XORed with wire76.
    state.wire76 = state.wire173 ^ state.wire76;
    state.wire173 = state.wire32 | state.wire76;
    state.wire185 = state.wire159 | state.wire173;
    state.wire173 = state.wire159 | state.wire173;
    state.wire173 = state.wire76 ^ state.wire173;
    state.wire60 = state.wire76 ^ state.wire32;
    state.wire94 = state.wire159 | state.wire60;
    state.wire127 = state.wire60 & ~state.wire159;
    state.wire72 = state.wire60 ^ state.wire159;
    state.wire172 = state.wire32 & ~state.wire76;
    state.wire97 = state.wire32 & ~state.wire172;
    state.wire97 = state.wire159 | state.wire97;
    state.wire97 = state.wire172 ^ state.wire97;
    state.wire183 = state.wire172 ^ state.wire183;
    state.wire127 = state.wire172 ^ state.wire127;
    state.wire6 = state.wire76 & state.wire32;
    state.wire6 = state.wire6 ^ state.wire159;
    state.wire177 = state.wire76 & ~state.wire32;
    state.wire56 = state.wire32 | state.wire177;
    state.wire94 = state.wire56 ^ state.wire94;
    state.wire56 = state.wire56 & ~state.wire159;
    state.wire56 = state.wire76 ^ state.wire56;
    state.wire158 = state.wire159 | state.wire177;
    state.wire158 = state.wire60 ^ state.wire158;
    state.wire60 = state.wire177 & ~state.wire159;
    state.wire58 = state.wire177 ^ state.wire58;
    state.wire171 = state.wire117 & ~state.wire171;
    state.wire171 = state.wire154 ^ state.wire171;
    state.wire171 = state.wire129 & ~state.wire171;
    state.wire171 = state.wire174 ^ state.wire171;
    state.wire119 = state.wire171 ^ state.wire119;
    // wire24 is updated. From here wire86 acts as the mask that selects between partial results,
    // in statements of the form wire86 & ~x.
    state.wire24 = state.wire119 ^ state.wire24;
    state.wire173 = state.wire173 & ~state.wire24;
    state.wire173 = state.wire72 ^ state.wire173;
    state.wire119 = state.wire131 & state.wire24;
    state.wire119 = state.wire83 ^ state.wire119;
    state.wire119 = state.wire86 & ~state.wire119;
    state.wire56 = state.wire24 | state.wire56;
    state.wire81 = state.wire24 & ~state.wire81;
    state.wire81 = state.wire94 ^ state.wire81;
    state.wire131 = state.wire131 & state.wire24;
    state.wire131 = state.wire185 ^ state.wire131;
    state.wire119 = state.wire131 ^ state.wire119;
    state.wire131 = state.wire172 & ~state.wire24;
    state.wire131 = state.wire172 ^ state.wire131;
    state.wire131 = state.wire86 & ~state.wire131;
    state.wire131 = state.wire81 ^ state.wire131;
    state.wire158 = state.wire24 & ~state.wire158;
    state.wire158 = state.wire72 ^ state.wire158;
    state.wire83 = state.wire24 & ~state.wire83;
    state.wire83 = state.wire127 ^ state.wire83;
    state.wire83 = state.wire86 & ~state.wire83;
    state.wire83 = state.wire56 ^ state.wire83;
    state.wire172 = state.wire24 & ~state.wire172;
    state.wire172 = state.wire76 ^ state.wire172;
    state.wire172 = state.wire86 & ~state.wire172;
    state.wire172 = state.wire173 ^ state.wire172;
    state.wire97 = state.wire97 ^ state.wire24;
    state.wire173 = state.wire24 & ~state.wire6;
    state.wire173 = state.wire76 ^ state.wire173;
    state.wire173 = state.wire173 & state.wire86;
    state.wire173 = state.wire97 ^ state.wire173;
    state.wire6 = state.wire24 | state.wire6;
    state.wire6 = state.wire72 ^ state.wire6;
    state.wire6 = state.wire86 & ~state.wire6;
    state.wire72 = state.wire32 | state.wire24;
    state.wire58 = state.wire58 & state.wire24;
    state.wire58 = state.wire183 ^ state.wire58;
    state.wire58 = state.wire86 & ~state.wire58;
    state.wire58 = state.wire158 ^ state.wire58;
    state.wire158 = state.wire24 & ~state.wire32;
    state.wire60 = state.wire60 & state.wire24;
    state.wire60 = state.wire32 ^ state.wire60;
    state.wire6 = state.wire60 ^ state.wire6;
    state.wire60 = state.wire24 & ~state.wire32;
    state.wire175 = state.wire117 & state.wire175;
    state.wire175 = state.wire136 ^ state.wire175;
    state.wire93 = state.wire175 ^ state.wire93;
    state.wire93 = state.wire93 & ~state.wire161;
    state.wire64 = state.wire117 & ~state.wire64;
    state.wire64 = state.wire167 ^ state.wire64;
    state.wire168 = state.wire64 ^ state.wire168;
    state.wire93 = state.wire168 ^ state.wire93;
    state.wire93 = state.wire93 ^ state.wire44;
    // wire122 is updated from wire44 only now. Earlier statements, such as the XOR that produced
    // wire140, used the older word.
    state.wire122 = state.wire44 & ~state.wire122;
    state.wire122 = state.wire102 ^ state.wire122;
    state.wire114 = state.wire122 ^ state.wire114;
    state.wire71 = state.wire114 ^ state.wire71;
    state.wire95 = state.wire71 ^ state.wire95;
    // wire115 is updated and combined with wire9 and wire134. wire63 then splits the results, and
    // wire89 and wire112 select them before wire30 and wire40 are updated.
    state.wire115 = state.wire95 ^ state.wire115;
    state.wire95 = state.wire9 & ~state.wire115;
    state.wire71 = state.wire134 & state.wire95;
    state.wire114 = state.wire115 & state.wire9;
    state.wire102 = state.wire134 & state.wire114;
    state.wire102 = state.wire95 ^ state.wire102;
    state.wire102 = state.wire63 | state.wire102;
    state.wire95 = state.wire9 | state.wire115;
    state.wire95 = state.wire134 & ~state.wire95;
    state.wire95 = state.wire95 & state.wire63;
    state.wire95 = state.wire100 ^ state.wire95;
    state.wire100 = state.wire115 & ~state.wire9;
    state.wire44 = state.wire134 & state.wire100;
    state.wire44 = state.wire100 ^ state.wire44;
    state.wire44 = state.wire44 & state.wire63;
    state.wire71 = state.wire100 ^ state.wire71;
    state.wire168 = state.wire63 | state.wire71;
    state.wire71 = state.wire71 & state.wire63;
    state.wire100 = state.wire9 | state.wire100;
    state.wire64 = state.wire134 & state.wire100;
    state.wire64 = state.wire114 ^ state.wire64;
    state.wire71 = state.wire64 ^ state.wire71;
    state.wire100 = state.wire100 ^ state.wire134;
    state.wire100 = state.wire63 & state.wire100;
    state.wire100 = state.wire142 ^ state.wire100;
    state.wire100 = state.wire89 & ~state.wire100;
    state.wire142 = state.wire115 & ~state.wire63;
    state.wire142 = state.wire148 ^ state.wire142;
    state.wire142 = state.wire89 & ~state.wire142;
    state.wire142 = state.wire71 ^ state.wire142;
    state.wire142 = state.wire142 & ~state.wire112;
    state.wire71 = state.wire115 ^ state.wire9;
    state.wire144 = state.wire71 ^ state.wire144;
    state.wire144 = state.wire89 & state.wire144;
    state.wire144 = state.wire95 ^ state.wire144;
    state.wire95 = state.wire134 & ~state.wire71;
    state.wire95 = state.wire9 ^ state.wire95;
    state.wire148 = state.wire63 | state.wire95;
    state.wire95 = state.wire63 | state.wire95;
    state.wire64 = state.wire134 & ~state.wire71;
    state.wire64 = state.wire115 ^ state.wire64;
    state.wire95 = state.wire64 ^ state.wire95;
    state.wire95 = state.wire89 & ~state.wire95;
    state.wire95 = state.wire168 ^ state.wire95;
    state.wire95 = state.wire95 & ~state.wire112;
    state.wire168 = state.wire134 & ~state.wire71;
    state.wire168 = state.wire63 | state.wire168;
    state.wire114 = state.wire134 & ~state.wire115;
    state.wire114 = state.wire71 ^ state.wire114;
    state.wire114 = state.wire114 ^ state.wire63;
    state.wire138 = state.wire115 ^ state.wire138;
    state.wire102 = state.wire138 ^ state.wire102;
    state.wire19 = state.wire102 ^ state.wire19;
    state.wire95 = state.wire19 ^ state.wire95;
    // wire30 is updated, and wire17 is then cleared wherever the new wire30 is set.
    state.wire30 = state.wire95 ^ state.wire30;
    state.wire17 = state.wire17 & ~state.wire30;
    state.wire95 = state.wire89 & state.wire138;
    state.wire95 = state.wire114 ^ state.wire95;
    state.wire142 = state.wire95 ^ state.wire142;
    // wire40 is updated and combined with the new wire24 and wire32. wire114 takes wire40 &
    // ~wire24, and wire56 takes wire24 & ~wire40.
    state.wire40 = state.wire142 ^ state.wire40;
    state.wire142 = state.wire40 ^ state.wire24;
    state.wire95 = state.wire32 | state.wire40;
    state.wire95 = state.wire142 ^ state.wire95;
    state.wire114 = state.wire40 & ~state.wire24;
    state.wire19 = state.wire114 & ~state.wire32;
    state.wire102 = state.wire114 & ~state.wire32;
    state.wire167 = state.wire24 | state.wire114;
    state.wire175 = state.wire167 & ~state.wire32;
    state.wire136 = state.wire167 & ~state.wire32;
    state.wire136 = state.wire24 ^ state.wire136;
    state.wire60 = state.wire114 ^ state.wire60;
    state.wire183 = state.wire114 & ~state.wire32;
    state.wire183 = state.wire24 ^ state.wire183;
    state.wire97 = state.wire40 | state.wire24;
    state.wire72 = state.wire97 ^ state.wire72;
    state.wire97 = state.wire40 & ~state.wire32;
    state.wire56 = state.wire24 & ~state.wire40;
    state.wire102 = state.wire56 ^ state.wire102;
    state.wire127 = state.wire24 & ~state.wire56;
    state.wire175 = state.wire127 ^ state.wire175;
    state.wire81 = state.wire32 | state.wire127;
    state.wire81 = state.wire56 ^ state.wire81;
    state.wire185 = state.wire56 & ~state.wire32;
    state.wire185 = state.wire167 ^ state.wire185;
    state.wire167 = state.wire56 ^ state.wire32;
    state.wire94 = state.wire40 & ~state.wire32;
    state.wire94 = state.wire40 ^ state.wire94;
    state.wire171 = state.wire40 & state.wire24;
    state.wire171 = state.wire171 & ~state.wire32;
    state.wire171 = state.wire127 ^ state.wire171;
    state.wire148 = state.wire138 ^ state.wire148;
    state.wire148 = state.wire89 & state.wire148;
    state.wire168 = state.wire138 ^ state.wire168;
    state.wire148 = state.wire168 ^ state.wire148;
    state.wire148 = state.wire148 | state.wire112;
    state.wire148 = state.wire144 ^ state.wire148;
    state.wire12 = state.wire148 ^ state.wire12;
    state.wire148 = state.wire134 & state.wire115;
    state.wire148 = state.wire71 ^ state.wire148;
    state.wire71 = state.wire63 & state.wire148;
    state.wire71 = state.wire138 ^ state.wire71;
    state.wire100 = state.wire71 ^ state.wire100;
    state.wire148 = state.wire63 & ~state.wire148;
    state.wire148 = state.wire64 ^ state.wire148;
    state.wire148 = state.wire89 & state.wire148;
    state.wire148 = state.wire44 ^ state.wire148;
    state.wire148 = state.wire112 | state.wire148;
    state.wire148 = state.wire100 ^ state.wire148;
    // wire26 is updated. The final block combines it with the wire50 and wire4 pieces, with wire42
    // and wire124 as masks, to produce the last contributions to wire1 and wire74.
    state.wire26 = state.wire148 ^ state.wire26;
    state.wire148 = state.wire26 & state.wire4;
    state.wire148 = state.wire4 ^ state.wire148;
    state.wire148 = state.wire42 & ~state.wire148;
    state.wire100 = state.wire26 & state.wire180;
    state.wire100 = state.wire4 ^ state.wire100;
    state.wire44 = state.wire42 & ~state.wire100;
    state.wire100 = state.wire42 & ~state.wire100;
    state.wire64 = state.wire4 ^ state.wire26;
    state.wire64 = state.wire42 & ~state.wire64;
    state.wire71 = state.wire26 & state.wire139;
    state.wire71 = state.wire139 ^ state.wire71;
    state.wire138 = state.wire42 & ~state.wire26;
    state.wire144 = state.wire26 & state.wire4;
    state.wire144 = state.wire186 ^ state.wire144;
    state.wire144 = state.wire42 & ~state.wire144;
    state.wire168 = state.wire26 & ~state.wire180;
    state.wire168 = state.wire181 ^ state.wire168;
    state.wire138 = state.wire168 ^ state.wire138;
    state.wire148 = state.wire168 ^ state.wire148;
    state.wire148 = state.wire148 & ~state.wire124;
    state.wire168 = state.wire26 & ~state.wire4;
    state.wire168 = state.wire181 ^ state.wire168;
    state.wire168 = state.wire42 & state.wire168;
    state.wire127 = state.wire26 & state.wire181;
    state.wire127 = state.wire181 ^ state.wire127;
    state.wire174 = state.wire26 & ~state.wire181;
    state.wire174 = state.wire50 ^ state.wire174;
    state.wire64 = state.wire174 ^ state.wire64;
    state.wire64 = state.wire64 & ~state.wire124;
    state.wire68 = state.wire26 & ~state.wire68;
    state.wire68 = state.wire68 & ~state.wire42;
    state.wire68 = state.wire124 | state.wire68;
    state.wire68 = state.wire138 ^ state.wire68;
    state.wire138 = state.wire26 & state.wire50;
    state.wire138 = state.wire186 ^ state.wire138;
    state.wire138 = state.wire42 & ~state.wire138;
    state.wire174 = state.wire26 & state.wire4;
    state.wire174 = state.wire42 & ~state.wire174;
    state.wire174 = state.wire71 ^ state.wire174;
    state.wire174 = state.wire174 & ~state.wire124;
    state.wire177 = state.wire26 & ~state.wire181;
    state.wire177 = state.wire4 ^ state.wire177;
    // wire1 still holds wire42 & ~wire180 from after the second wire42 update. It absorbs wire177,
    // and that result is then folded into wire74 as the final step.
    state.wire1 = state.wire177 ^ state.wire1;
    state.wire74 = state.wire1 ^ state.wire74;
  }

}
