/*
 * Advances a bitsliced Boolean network stored in a shared CipherState by one fixed run of gate
 * evaluations. Each register is an integer word. Every statement combines registers only with AND,
 * OR, XOR and AND-NOT, so each bit position is an independent lane and no value ever moves between
 * positions. The class keeps the state reference it was built with, and transform rewrites many
 * registers in place. Some reads see values written earlier in the same call and others see values
 * left by the previous call, so statement order is part of the result.
 */
package unnamed;

/**
 * An instance holds no data besides the state reference. Two BitsliceRound objects built on the
 * same CipherState act on the same registers, so a call on one is seen by the next call on the
 * other.
 */
final class BitsliceRound

  implements BlockTransform
{
  // -------------------------------------------------------------------------
  // Fields
  // -------------------------------------------------------------------------

  private CipherState state;

  // -------------------------------------------------------------------------
  // Constructors
  // -------------------------------------------------------------------------

  BitsliceRound(
    final CipherState cs)
  {
    // The reference is stored as given, with no null check. A null cs makes the first statement of
    // transform throw NullPointerException when it dereferences state.
    state = cs;
  }

  // -------------------------------------------------------------------------
  // Methods
  // -------------------------------------------------------------------------

  @Override
  public final void transform(
    final byte[] plaintext,
    final byte[] ciphertext)
  {
    // All outputs land in the registers of state. The operator ~ appears only inside an AND, so a
    // bit position that is zero in every register stays zero, and no position ever affects
    // another. The opening group folds regBq and regz into the old regCe and then into regBS.
    // regCe is overwritten a few lines down, so these reads must come first.
    state.regCe      = state.regBq ^ state.regCe;
    state.regCe      = state.regCe ^ state.regz;
    state.regBS      = state.regCe ^ state.regBS;

            // regBr is narrowed by regz and mixed with the old regBU. The next assignment replaces
            // regBU, so these two steps must stay ahead of it.
            state.regBr      = state.regz & state.regBr;
    state.regBr      = state.regBU ^ state.regBr;
            // regBU now holds regb XOR regAd and serves as scratch for the following gates. Its
            // earlier content was consumed on the line above.
            state.regBU      = state.regb ^ state.regAd;
    state.regCe      = state.regBU ^ state.regN;
    // An OR followed by XOR with one of its operands computes AND-NOT. Per lane, (regN | regBU) ^
    // regBU is 1 only where regN is 1 and regBU is 0. Trace: regN=1, regBU=0 gives 1^0=1; regN=1,
    // regBU=1 gives 1^1=0; regN=0 gives regBU^regBU=0.
    state.regBq      = state.regN | state.regBU;
    state.regBq      = state.regBU ^ state.regBq;
    state.regAv      = state.regBq ^ state.regAv;
    // regBq is rebuilt from scratch because its previous value was already folded into regAv. The
    // same regN | regBU term is recomputed here instead of being kept from the lines above.
    state.regBq      = state.regN | state.regBU;
    state.regBq      = state.regBq & ~state.regAl;
    state.regBq      = state.regBZ ^ state.regBq;
    state.regBP      = state.regBq ^ state.regBP;
    // A third independent term reuses regBq as scratch. It gathers regb, regAd, regAl, regBI and
    // regV, then folds in regAv, so regAv must already hold its update from above.
    state.regBq      = state.regb & ~state.regN;
    state.regBq      = state.regAd ^ state.regBq;
    state.regBq      = state.regAl | state.regBq;
    state.regBq      = state.regBI ^ state.regBq;
    state.regBq      = state.regV | state.regBq;
            state.regBq      = state.regAv ^ state.regBq;
    // regAv is reused as scratch after its value was absorbed into regBq. The chain ends by XORing
    // into regAV and then into regA. regA is not assigned again in this call, and many later gates
    // read it.
    state.regAv      = state.regb ^ state.regr;
    state.regAv      = state.regAv & state.regz;
    state.regAv      = state.regBR ^ state.regAv;
    state.regAv      = state.regAl & ~state.regAv;
    state.regAv      = state.regBr ^ state.regAv;
    state.regAV      = state.regAv ^ state.regAV;
    state.regA      = state.regAV ^ state.regA;
    // These two masks of the updated regA against regQ are kept for later. regAV is folded into
    // again much further down, and regAv is XORed with regBv.
    state.regAV      = state.regA & ~state.regQ;
    state.regAv      = state.regQ | state.regA;

    // regBR takes regAd AND regb, an intermediate that several following gates share. Its old
    // value is lost here, so anything that needs it must read it earlier, as the regAv chain above
    // does.
    state.regBR      = state.regAd & state.regb;
    state.regBI      = state.regBR & state.regAl;
    state.regBI      = state.regBL ^ state.regBI;
    state.regBI      = state.regBI & ~state.regV;

    // regBF is read once with its previous value, then overwritten with a new AND-NOT term three
    // lines later, so these lines cannot be swapped.
    state.regBF      = state.regBR ^ state.regBF;
    state.regAs      = state.regBF ^ state.regAs;
    state.regAs      = state.regV | state.regAs;
    state.regBF      = state.regBR & ~state.regN;
    state.regBF      = state.regBU ^ state.regBF;

    state.regBF      = state.regAl | state.regBF;
    state.regBF      = state.regCe ^ state.regBF;
    // regAH is first updated from its old value, then ORed with regF, which is still the
    // previous-call regF because regF is rewritten much later. The result is folded into regAg.
    // After that, regAH and regAu are reused as masks of the new regAg against regQ and regA.
    state.regAH      = state.regBF ^ state.regAH;
    state.regAH      = state.regAH | state.regF;
    state.regAH      = state.regAu ^ state.regAH;
    state.regAg      = state.regAH ^ state.regAg;
    state.regAH      = state.regQ & ~state.regAg;
    state.regAu      = state.regA & ~state.regAg;

    // regBF is reassigned to regAN XOR (regN | regBR), consuming the old regAN before regAN itself
    // is rewritten on the next line.
    state.regBF      = state.regN | state.regBR;
    state.regBF      = state.regAN ^ state.regBF;
    // AND-NOT followed by XOR with the same left operand gives plain AND: per lane, regBR ^ (regBR
    // & ~regN) equals regBR & regN. Trace with regBR=1: regN=0 gives 1^1=0, and regN=1 gives
    // 1^0=1.
    state.regAN      = state.regBR & ~state.regN;
    state.regAN      = state.regBR ^ state.regAN;
    state.regBU      = state.regAN & ~state.regAl;
    state.regBU      = state.regAL ^ state.regBU;
    state.regBI      = state.regBU ^ state.regBI;
    state.regBI      = state.regBI | state.regF;
    state.regBI      = state.regBq ^ state.regBI;
    // regAi receives a new value here. The long run that follows builds many masks from regAi,
    // regg, regM and rego, and every one depends on this update, so it must not move later.
    state.regAi      = state.regBI ^ state.regAi;
    state.regBI      = state.regg & state.regAi;
    state.regBq      = state.regg & ~state.regAi;
    state.regBq      = state.regBq & state.rego;
    state.regBq      = state.regAi ^ state.regBq;
    state.regBh      = state.regAi ^ state.regBh;
    // regAL and regBU both receive the product regg & regBU. regAL keeps that product, while regBU
    // goes on to be mixed with regAi, folded into regCf, and masked by rego.
    state.regBU      = state.regAi & ~state.regM;
    state.regAL      = state.regg & state.regBU;
    state.regBU      = state.regg & state.regBU;
    state.regBU      = state.regAi ^ state.regBU;
    state.regCf      = state.regBU ^ state.regCf;
    state.regBU      = state.regBU & ~state.rego;
    state.regBU      = state.regAi ^ state.regBU;

    // regBL is split into regBZ and a narrowed regBL using the same regg mask. regBZ must be
    // computed first, because the following assignment to regBL destroys the shared input.
    state.regBL      = state.regM & ~state.regAi;
    state.regBZ      = state.regg & state.regBL;
    state.regBZ      = state.regBL ^ state.regBZ;
    state.regBZ      = state.regBZ & ~state.rego;
    state.regBL      = state.regg & state.regBL;

    state.regBL      = state.rego & ~state.regBL;
    state.regBL      = state.regBh ^ state.regBL;
    // regBh, last folded into regBL above, is reused to hold regM | regAi, and later regM & regAi.
    // Each reuse happens only after the previous value has been read.
    state.regBh      = state.regM | state.regAi;
    state.regBc      = state.regg & ~state.regBh;

    state.regBI      = state.regBh ^ state.regBI;
    state.regBI      = state.rego & ~state.regBI;
    state.regBC      = state.regBh & ~state.regAi;
    state.regBC      = state.regg & ~state.regBC;
    state.regBC      = state.regBh ^ state.regBC;

    state.regBh      = state.regM & state.regAi;
    state.regAT      = state.regBh ^ state.regg;
    state.regAT      = state.rego | state.regAT;
    state.regBe      = state.regAi & ~state.regBh;
    state.regBg      = state.regg & ~state.regBe;
    state.regAo      = state.regBg & state.rego;
    state.regBg      = state.rego | state.regBg;
    state.regBg      = state.regCd ^ state.regBg;
    state.regBe      = state.regg & ~state.regBe;
    state.regBe      = state.regBh ^ state.regBe;
    state.regAT      = state.regBe ^ state.regAT;
    state.regAO      = state.regBh ^ state.regAO;
    state.regAO      = state.rego & state.regAO;
    state.regAO      = state.regCd ^ state.regAO;

    // regCd is read with its old value in the regBg and regAO gates just above. Only then is it
    // reassigned to regM XOR regAi and XORed with regg. Reversing these steps would feed the new
    // value into those gates.
    state.regCd      = state.regM ^ state.regAi;
    state.regBG      = state.regg & ~state.regCd;
    state.regBG      = state.regBh ^ state.regBG;
    state.regBI      = state.regBG ^ state.regBI;
    state.regCd      = state.regCd ^ state.regg;
    state.regAo      = state.regCd ^ state.regAo;

    // This block folds regAN, regV, the previous regBf, the previous-call regF and the updated
    // regBP into regCb. It then XORs the result into regk, which later gates use as a mask.
    state.regCb      = state.regAN ^ state.regCb;
    state.regCb      = state.regV | state.regCb;
    state.regCb      = state.regBf ^ state.regCb;
    state.regCb      = state.regCb & ~state.regF;
    state.regCb      = state.regBP ^ state.regCb;
    state.regk      = state.regCb ^ state.regk;

    // regBR, set earlier to regAd & regb, becomes a different term here. The result feeds regBY,
    // regAm and then regAs before the chain XORs into regi.
    state.regBR      = state.regAd & ~state.regBR;
    state.regBR      = state.regN | state.regBR;
    state.regBR      = state.regBY ^ state.regBR;
    state.regBY      = state.regAl & ~state.regBR;
    state.regBY      = state.regCe ^ state.regBY;
    state.regAm      = state.regBY ^ state.regAm;
    state.regBR      = state.regBR & ~state.regAl;
    state.regBR      = state.regBF ^ state.regBR;
    state.regAs      = state.regBR ^ state.regAs;
    state.regAs      = state.regAs & ~state.regF;
    state.regAs      = state.regAm ^ state.regAs;
    state.regi      = state.regAs ^ state.regi;

    // Eight masks of the new regi against regG are taken together. Several pairs are equal at this
    // point, such as regBR and regBF, regBY and regCb, or regAs and regBP. Each copy is later
    // combined with a different value, so they stay in separate registers.
    state.regAs      = state.regi & ~state.regG;
    state.regAm      = state.regi & state.regG;
    state.regBR      = state.regAm & ~state.regy;
    state.regBF      = state.regAm & ~state.regy;
    state.regBY      = state.regi & state.regG;
    state.regCe      = state.regi & ~state.regG;
    // XOR with the operand that was masked out gives OR. regG ^ (regi & ~regG) is 1 wherever regG
    // is 1 and equals regi where regG is 0, so regCe ends up as regi | regG.
    state.regCe      = state.regG ^ state.regCe;
    state.regCb      = state.regi & state.regG;
    state.regBP      = state.regi & ~state.regG;

    // regBf is rebuilt from regj and regb. The chain then folds in the previous values of regBw
    // and regBV and XORs into regE, which the following block uses as its main selector.
    state.regBf      = state.regj & ~state.regb;
    state.regBw      = state.regBf ^ state.regBw;
    state.regBw      = state.regBw & ~state.regAl;
    state.regBw      = state.regBr ^ state.regBw;
    state.regBV      = state.regBw ^ state.regBV;
    state.regE      = state.regBV ^ state.regE;

    // Each pair ORs regE into an earlier partial term and XORs with a partner. Where regE is 1,
    // the OR forces 1 and the result is the complement of the partner. Where regE is 0, the result
    // is the partner XOR the earlier term. Example: regE=1, regBq=1 gives 1^1=0.
    state.regAL      = state.regE | state.regAL;
    state.regAL      = state.regBq ^ state.regAL;
    state.regBC      = state.regE | state.regBC;
    state.regBC      = state.regBe ^ state.regBC;
    state.regBZ      = state.regE | state.regBZ;
    state.regBZ      = state.regAT ^ state.regBZ;
    state.regBN      = state.regE ^ state.regBN;
    // The masks built from rega, regE and regAc form a family reused below. Several registers
    // receive identical expressions: regCd and regBG get regAc & regBr, and regBp, regAJ, regAS,
    // regCh and regAD get regAc & regAD. regAD is narrowed last because the earlier lines read its
    // previous value.
    state.regAT      = state.rega | state.regE;
    state.regBe      = state.regAT & ~state.regE;
    state.regBq      = state.regAc & ~state.regBe;
    state.regBq      = state.rega ^ state.regBq;
    state.regBV      = state.regAc & ~state.regAT;
    state.regBV      = state.regAT ^ state.regBV;
    state.regBw      = state.regAc & ~state.regAT;
    state.regBr      = state.rega & state.regE;
    state.regAN      = state.regAc & state.regBr;
    state.regAN      = state.rega ^ state.regAN;
    state.regCd      = state.regAc & state.regBr;
    state.regBG      = state.regAc & state.regBr;
    state.regBG      = state.regE ^ state.regBG;
    state.regAD      = state.rega & ~state.regE;
    state.regBw      = state.regAD ^ state.regBw;
    state.regBp      = state.regAc & state.regAD;
    state.regAz      = state.regAD ^ state.regAc;
    state.regAJ      = state.regAc & state.regAD;
    state.regAJ      = state.regE ^ state.regAJ;
    state.regAS      = state.regAc & state.regAD;
    state.regCh      = state.regAc & state.regAD;
    state.regCh      = state.regBr ^ state.regCh;
    state.regAD      = state.regAc & state.regAD;

    // These gates use regE only to mask lanes. Each reads a register before that register is
    // rewritten; for example, regBc is read into regBh before regAc & regE is stored into it.
    state.regBh      = state.regBh & ~state.regE;
    state.regBh      = state.regBc ^ state.regBh;
    state.regBc      = state.regAc & state.regE;
    state.regBc      = state.regBr ^ state.regBc;
    state.regCi      = state.regE & ~state.rega;
    state.regBp      = state.regCi ^ state.regBp;
    state.regCi      = state.regAc & state.regCi;
    state.regBI      = state.regE | state.regBI;
    state.regBI      = state.regBL ^ state.regBI;
    state.regBL      = state.regAc & state.regE;
    state.regBL      = state.rega ^ state.regBL;
    state.regCf      = state.regCf & ~state.regE;
    state.regCf      = state.regAO ^ state.regCf;
    state.regBg      = state.regBg & ~state.regE;
    state.regBg      = state.regAo ^ state.regBg;
    // regAo is first consumed by the regBg gate above. It is then redefined as rega XOR regE and
    // fed to regAO, regCi and regAS before being narrowed again.
    state.regAo      = state.rega ^ state.regE;
    state.regAO      = state.regAc & ~state.regAo;
    state.regCi      = state.regAo ^ state.regCi;
    state.regAS      = state.regAo ^ state.regAS;
            state.regAo      = state.regAc & ~state.regAo;
    state.regAo      = state.rega ^ state.regAo;
    state.regBU      = state.regBU & ~state.regE;
            state.regBU      = state.regAF ^ state.regBU;
    // regBf here is the value written at the start of the regE block.
    state.regAp      = state.regBf ^ state.regAp;

    // The chain runs through regAR, masked by regH, into regO. The new regO then seeds four masks
    // with regy. regAR and regn get equal values, as do regBs and regAp, and each is used in a
    // different gate later.
    state.regBs      = state.regAp ^ state.regBs;
    state.regAR      = state.regBs ^ state.regAR;
    state.regAR      = state.regH & ~state.regAR;
    state.regAR      = state.regn ^ state.regAR;
    state.regO      = state.regAR ^ state.regO;
    state.regAR      = state.regy & ~state.regO;
    state.regn      = state.regy & ~state.regO;
    state.regBs      = state.regO | state.regy;
    state.regAp      = state.regO | state.regy;
    // (regr | regb) ^ regb is regr & ~regb per lane: regr=1, regb=0 gives 1^0=1; regr=1, regb=1
    // gives 1^1=0; regr=0 gives regb^regb=0. The result is masked by regz and folded through regAM
    // into regm.
    state.regBf      = state.regr | state.regb;
    state.regBf      = state.regb ^ state.regBf;
    state.regBf      = state.regBf & state.regz;
    state.regBf      = state.regCa ^ state.regBf;
    state.regAM      = state.regBf ^ state.regAM;
    state.regAM      = state.regH & ~state.regAM;
    state.regAM      = state.regBS ^ state.regAM;
    state.regm      = state.regAM ^ state.regm;
    // regBa is cleared wherever regc is set, using regc's value from before regc is rewritten much
    // later in the method. The chain ends in regL, which masks nearly every gate of the next
    // block.
    state.regBa      = state.regBa & ~state.regc;
    state.regBa      = state.regBJ ^ state.regBa;
    state.regAC      = state.regBa ^ state.regAC;
    state.regAC      = state.regAe | state.regAC;
    state.regAC      = state.regBu ^ state.regAC;
    state.regL      = state.regAC ^ state.regL;
    // Each group here ANDs regL with a saved register, or with the complement of one, and XORs in
    // a partner. In lanes where regL is 0, only the partner survives. regAj and regBA then gate
    // some of the results.
    state.regAq      = state.regL & state.regAq;
    state.regAq      = state.regs ^ state.regAq;
            state.regAq      = state.regAq | state.regAj;

    // regs is read by the regAq gate above before it is overwritten here. regAx is likewise read
    // here before its own reassignment a few lines down.
    state.regs      = state.regL & state.regAx;
    state.regs      = state.regAn ^ state.regs;
    state.regs      = state.regBA | state.regs;
    state.regBK      = state.regL & state.regBK;
    state.regBK      = state.regAQ ^ state.regBK;
    state.regAA      = state.regL & ~state.regAA;
    state.regAA      = state.regBy ^ state.regAA;

    state.regAw      = state.regL & state.regAw;
    state.regAw      = state.regAy ^ state.regAw;
    state.regAw      = state.regAw | state.regAj;
    state.regAy      = state.regL & ~state.regBo;
    state.regAy      = state.regAB ^ state.regAy;
    state.regs      = state.regAy ^ state.regs;
    state.regAx      = state.regL & state.regAx;
    state.regAx      = state.regBO ^ state.regAx;
    state.regAx      = state.regBA | state.regAx;
    state.regBv      = state.regL & state.regBv;
    state.regBv      = state.regAt ^ state.regBv;

    state.regBv      = state.regBv & ~state.regAj;
    state.regAG      = state.regL & ~state.regAG;
    state.regAG      = state.regAr ^ state.regAG;
    state.regAq      = state.regAG ^ state.regAq;
    // regq is updated. The block after it builds masks of regq, regG and regi, following the
    // earlier regi/regG group but with regq added.
    state.regq      = state.regAq ^ state.regq;
    state.regAq      = state.regG & state.regq;
    state.regCb      = state.regAq ^ state.regCb;
    state.regCb      = state.regy | state.regCb;
    state.regAG      = state.regG & ~state.regAq;
    state.regAG      = state.regi & ~state.regAG;
    state.regAG      = state.regAq ^ state.regAG;

    state.regAr      = state.regi & state.regAq;
    state.regAt      = state.regi & state.regq;
    state.regBO      = state.regAt & ~state.regy;
    state.regBO      = state.regCe ^ state.regBO;
    state.regAt      = state.regy | state.regAt;
    state.regAy      = state.regG & ~state.regq;
    state.regAy      = state.regAy ^ state.regi;
    state.regBF      = state.regAy ^ state.regBF;
    state.regBF      = state.regBF & ~state.rega;
    // regAB is read by regBy, regBY and regBO, then widened with regy. All those reads must come
    // before the OR.
    state.regAB      = state.regq & ~state.regG;
    state.regBy      = state.regi & state.regAB;
    state.regBy      = state.regAq ^ state.regBy;
    state.regBy      = state.regy | state.regBy;
    state.regBy      = state.regAG ^ state.regBy;

    state.regBY      = state.regAB ^ state.regBY;
    state.regAG      = state.regBY & ~state.regy;
    state.regAG      = state.regAs ^ state.regAG;
    state.regAG      = state.regAG & ~state.rega;
    state.regAG      = state.regBO ^ state.regAG;
    state.regBY      = state.regy & ~state.regBY;
    state.regBY      = state.regAs ^ state.regBY;
    state.regBY      = state.rega | state.regBY;
    state.regBO      = state.regAB & ~state.rega;
    state.regAB      = state.regAB | state.regy;

    // regAq changes meaning here, from regG & regq to regq | regG. regAG and regAr above captured
    // the older meaning, so these lines must follow them.
    state.regAq      = state.regq | state.regG;
    state.regAQ      = state.regAq ^ state.regi;
    state.regCb      = state.regAQ ^ state.regCb;
    state.regAQ      = state.regAq & ~state.regG;
    state.regBP      = state.regAQ ^ state.regBP;

    state.regAn      = state.regBP | state.regy;
    state.regAn      = state.regAm ^ state.regAn;
    state.regAn      = state.regAn & ~state.rega;
    state.regBP      = state.regBP | state.regy;
    state.regBP      = state.regAy ^ state.regBP;
    state.regBY      = state.regBP ^ state.regBY;
    // (regi & ~regAq) ^ regAq is regi | regAq per lane. Because regAq is regq | regG, this equals
    // regi | regq | regG, which is then masked by regy.
    state.regBP      = state.regi & ~state.regAq;
    state.regBP      = state.regAq ^ state.regBP;
    state.regBP      = state.regy & ~state.regBP;
    state.regBP      = state.regCe ^ state.regBP;
    state.regBO      = state.regBP ^ state.regBO;

    // regBP is reset to regq XOR regG. The new value is read by the regCe, regAt, regBR and regAr
    // gates that follow.
    state.regBP      = state.regq ^ state.regG;
    state.regCe      = state.regi & state.regBP;
    state.regCe      = state.regAQ ^ state.regCe;
    state.regAB      = state.regCe ^ state.regAB;
    state.regAB      = state.regAB & ~state.rega;
    state.regAB      = state.regBy ^ state.regAB;
    state.regAt      = state.regBP ^ state.regAt;
    state.regBF      = state.regAt ^ state.regBF;
    state.regBR      = state.regBP ^ state.regBR;
    state.regBR      = state.rega | state.regBR;
    state.regBR      = state.regCb ^ state.regBR;
    state.regAr      = state.regBP ^ state.regAr;
    state.regAr      = state.regy & state.regAr;
    state.regAr      = state.regAs ^ state.regAr;
    state.regAn      = state.regAr ^ state.regAn;
    // regBl, regBo and regBd, and their partners regBB, regBD and regBk, have not been written
    // earlier in this call, so these gates mask previous-call values by regL. regBd's result ends
    // in regw.
    state.regBl      = state.regL & state.regBl;
    state.regBl      = state.regBB ^ state.regBl;
    state.regAx      = state.regBl ^ state.regAx;
    state.regBo      = state.regL & ~state.regBo;
    state.regBo      = state.regBD ^ state.regBo;
    state.regBo      = state.regBo | state.regBA;
    state.regBd      = state.regL & ~state.regBd;
    state.regBd      = state.regBk ^ state.regBd;

    state.regBd      = state.regBd & ~state.regAj;
    state.regBd      = state.regAA ^ state.regBd;
    // regw is updated and then used as the mask that finishes regD, regH, regZ and regAd. regH and
    // regAd are read earlier in the method, so those earlier gates saw their previous-call values.
    state.regw      = state.regBd ^ state.regw;
    state.regBh      = state.regw & ~state.regBh;
    state.regBh      = state.regBg ^ state.regBh;
    state.regD      = state.regBh ^ state.regD;
    state.regAL      = state.regAL & state.regw;
    state.regAL      = state.regBU ^ state.regAL;
    state.regH      = state.regAL ^ state.regH;
    state.regBC      = state.regw & ~state.regBC;
    state.regBC      = state.regBI ^ state.regBC;
    state.regZ      = state.regBC ^ state.regZ;
    state.regCf      = state.regw & ~state.regCf;
    state.regCf      = state.regBZ ^ state.regCf;
    state.regAd      = state.regCf ^ state.regAd;

    // regBM is still its previous-call value here. The short chain produces regAk, which masks
    // almost every gate from here until regP is formed.
    state.regBn      = state.regL & ~state.regBn;
    state.regBn      = state.regBM ^ state.regBn;
    state.regBo      = state.regBn ^ state.regBo;
    state.regBn      = state.regAh & state.regBo;
    state.regBn      = state.regAx ^ state.regBn;
    state.regAk      = state.regBn ^ state.regAk;
    state.regBn      = state.regCh & ~state.regAk;
    state.regBn      = state.regAo ^ state.regBn;

    // regBn is narrowed by regM but not finished. It is combined with regBc further down, after
    // regBc has its own regAk-dependent update.
    state.regBn      = state.regM & ~state.regBn;
    state.regAo      = state.regBq & ~state.regAk;
    state.regAo      = state.regBG ^ state.regAo;
    state.regAT      = state.regAT & ~state.regAk;
    state.regAT      = state.regAN ^ state.regAT;
    state.regAT      = state.regM & ~state.regAT;
    state.regAJ      = state.regAJ & ~state.regAk;
    state.regAJ      = state.regBq ^ state.regAJ;
    state.regAN      = state.regAk & ~state.regBp;
    state.regAN      = state.regBr ^ state.regAN;
    state.regBV      = state.regBV & ~state.regAk;
    state.regBV      = state.regE ^ state.regBV;
    state.regAT      = state.regBV ^ state.regAT;
    // regU is read with its previous-call value, since it is rewritten only near the end of the
    // method. The result is then XORed into regl.
    state.regAT      = state.regU | state.regAT;
    state.regBV      = state.regBq & ~state.regAk;
    state.regBV      = state.regCh ^ state.regBV;
    state.regBV      = state.regM & state.regBV;
    state.regBL      = state.regAk | state.regBL;
    state.regBL      = state.regAz ^ state.regBL;
    state.regBV      = state.regBL ^ state.regBV;
    state.regAT      = state.regBV ^ state.regAT;
    state.regl      = state.regAT ^ state.regl;

    state.regAn      = state.regAn & ~state.regAk;
    state.regAn      = state.regBY ^ state.regAn;
    // regF changes here. Gates earlier in the method used the old regF. The six masks that follow
    // pair the new regF with regAd, and regBM is later combined with regF and regN.
    state.regF      = state.regAn ^ state.regF;
    state.regAn      = state.regF | state.regAd;
    state.regAT      = state.regAn & ~state.regAd;
    state.regBV      = state.regAd & state.regF;
    state.regBL      = state.regAd & ~state.regBV;
    state.regAz      = state.regF & ~state.regAd;
    state.regBG      = state.regF ^ state.regAd;
    state.regBM      = state.regAd & ~state.regF;
    state.regAS      = state.regAS & ~state.regAk;
    state.regAS      = state.regBe ^ state.regAS;
    state.regBe      = state.regAk | state.regCi;
    state.regBe      = state.regBw ^ state.regBe;
    state.regBe      = state.regM & ~state.regBe;
    state.regBe      = state.regAJ ^ state.regBe;
    state.regAG      = state.regAk | state.regAG;
    state.regAG      = state.regBF ^ state.regAG;
    state.regAG      = state.regAG ^ state.regBA;
    // Some registers are only read in this method, such as rega, regM, regG, regQ and regy. Gates
    // that use them always see the values present when the call began.
    state.regBF      = state.regAk & ~state.rega;
    state.regBF      = state.regCh ^ state.regBF;
    state.regBF      = state.regM & state.regBF;
    state.regBF      = state.regAN ^ state.regBF;
    state.regBF      = state.regU | state.regBF;
    state.regBF      = state.regBe ^ state.regBF;
    state.regj      = state.regBF ^ state.regj;

    state.regCd      = state.regCd & ~state.regAk;
    state.regCd      = state.regAD ^ state.regCd;
    state.regCd      = state.regM & ~state.regCd;
    state.regCd      = state.regAo ^ state.regCd;
    state.regBc      = state.regAk | state.regBc;
    state.regBc      = state.regBp ^ state.regBc;
    state.regBn      = state.regBc ^ state.regBn;
    state.regAB      = state.regAk & ~state.regAB;
    state.regAB      = state.regBY ^ state.regAB;
    // regB gets its update here. Gates in the regR block at the end use it as a mask, so moving
    // this line below them would change their results.
    state.regB      = state.regAB ^ state.regB;
    state.regAB      = state.rega & ~state.regAk;
    state.regAB      = state.regBN ^ state.regAB;
    state.regAB      = state.regM & ~state.regAB;
            state.regBO      = state.regBO & ~state.regAk;
    state.regBO      = state.regBR ^ state.regBO;

    // regP is updated, and masks of regH and regP follow. regBO, regBR, regBY, regBp and regAo all
    // receive regH & regP. regBc becomes regP | regH through the AND-NOT-then-XOR pattern.
    state.regP      = state.regBO ^ state.regP;
    state.regBO      = state.regH & state.regP;
    state.regBR      = state.regH & state.regP;
    state.regBN      = state.regH & ~state.regP;
    state.regBY      = state.regH & state.regP;
    state.regBc      = state.regH & ~state.regP;
    state.regBc      = state.regP ^ state.regBc;
    state.regBp      = state.regH & state.regP;
    state.regAo      = state.regH & state.regP;
            state.regBq      = state.regAk | state.regBq;
    state.regBq      = state.regAO ^ state.regBq;
    state.regAB      = state.regBq ^ state.regAB;
    state.regAB      = state.regAB & ~state.regU;
    state.regAB      = state.regCd ^ state.regAB;
    // regAj changes here. Gates above used its previous value to mask regAq, regAw, regBv and
    // regBd, and the new value is used from this point on.
    state.regAj      = state.regAB ^ state.regAj;
    state.regAB      = state.regAj ^ state.regF;
    state.regBr      = state.regAk | state.regBr;
    state.regBr      = state.regCi ^ state.regBr;
    state.regBr      = state.regM & ~state.regBr;
    state.regBr      = state.regAS ^ state.regBr;
    state.regBr      = state.regU | state.regBr;
    state.regBr      = state.regBn ^ state.regBr;

    // regBr is finished by an XOR with regAh. regBo then closes through regAx into regAa, which
    // seeds the next group together with regC, regK and regS.
    state.regBr      = state.regBr ^ state.regAh;
    state.regBo      = state.regBo | state.regAh;
    state.regBo      = state.regAx ^ state.regBo;
    state.regAa      = state.regBo ^ state.regAa;
    state.regBo      = state.regC | state.regAa;
    state.regBo      = state.regK & ~state.regBo;
    state.regBo      = state.regAa ^ state.regBo;
    // regAx takes a new meaning, regAa & ~regC. The older regAx was last read when regBo was
    // formed just above, so this order must hold.
    state.regAx      = state.regAa & ~state.regC;
    state.regBn      = state.regAa & ~state.regAx;
    state.regAS      = state.regS | state.regBn;

    state.regCi      = state.regK & state.regAx;
    state.regCi      = state.regAx ^ state.regCi;
    state.regBW      = state.regAx ^ state.regBW;
    state.regBW      = state.regBW & ~state.regS;
    state.regBW      = state.regBt ^ state.regBW;
    state.regBW      = state.regg & state.regBW;
    state.regCd      = state.regK & state.regAx;
    state.regBz      = state.regAx ^ state.regBz;

    state.regBW      = state.regBz ^ state.regBW;
    state.regBW      = state.regBW & ~state.regAi;
    // regBz is reassigned only after its previous value was consumed by the regBW gates above.
    state.regBz      = state.regK & ~state.regAa;
    state.regAY      = state.regAa ^ state.regAY;
    state.regAY      = state.regAY & ~state.regS;
    state.regAY      = state.regAa ^ state.regAY;
    state.regAY      = state.regg & state.regAY;
    state.regAY      = state.regBo ^ state.regAY;
    state.regAY      = state.regAi | state.regAY;
    state.regBo      = state.regAa & ~state.regS;
    state.regBo      = state.regCi ^ state.regBo;
    state.regBo      = state.regg & state.regBo;
    state.regBo      = state.regBi ^ state.regBo;
    state.regBo      = state.regAi | state.regBo;
    // regBi's old value is read by the regBo gate above before it is overwritten here. Later lines
    // update regBi several more times, each from its own previous value together with regK, regC,
    // regS or regg.
    state.regBi      = state.regC & ~state.regAa;
    state.regBq      = state.regK & ~state.regBi;
    state.regBq      = state.regAa ^ state.regBq;
    state.regBq      = state.regS | state.regBq;
    state.regBq      = state.regCd ^ state.regBq;
    state.regBq      = state.regg & state.regBq;
    state.regCd      = state.regK & ~state.regBi;
    state.regCd      = state.regCd & ~state.regS;
    state.regAO      = state.regBi & ~state.regS;
    state.regBi      = state.regK & state.regBi;
    state.regBi      = state.regC ^ state.regBi;
    state.regBi      = state.regBi & state.regS;
    state.regBi      = state.regg & ~state.regBi;
    state.regAD      = state.regC & state.regAa;
    state.regBF      = state.regK & state.regAD;
    state.regBF      = state.regAa ^ state.regBF;
    state.regBF      = state.regBF & ~state.regS;
    state.regBF      = state.regCi ^ state.regBF;
    state.regBF      = state.regg & ~state.regBF;
    // regAD changes from regC & regAa into a combination with regK, regS, regBt and regg. regBF
    // read the earlier regAD before this line.
    state.regAD      = state.regAD ^ state.regK;
    state.regAD      = state.regAD & state.regS;
    state.regAD      = state.regBt ^ state.regAD;
    state.regAD      = state.regg & state.regAD;

    // regBt is read by the regAD gate just above before it is redefined as regC XOR regAa.
    state.regBt      = state.regC ^ state.regAa;
    state.regCi      = state.regK & ~state.regBt;
    state.regCi      = state.regBn ^ state.regCi;
    state.regAS      = state.regCi ^ state.regAS;
    state.regAD      = state.regAS ^ state.regAD;
    state.regAS      = state.regBt ^ state.regK;
    state.regCi      = state.regAS ^ state.regS;
    state.regBi      = state.regCi ^ state.regBi;
            state.regAY      = state.regBi ^ state.regAY;
    // regd is updated. The next two lines clear lanes of regBc and form regAY with regH, and both
    // depend on the new regd.
    state.regd      = state.regAY ^ state.regd;
    state.regBc      = state.regBc & ~state.regd;
    state.regAY      = state.regd & state.regH;
    state.regBz      = state.regBt ^ state.regBz;
    state.regCd      = state.regBz ^ state.regCd;
    state.regBF      = state.regCd ^ state.regBF;
    state.regBo      = state.regBF ^ state.regBo;
    // regf changes here. The following masks pair it with regZ, which was updated earlier in this
    // call.
    state.regf      = state.regBo ^ state.regf;

    // Six masks of regf and regZ are stored in regBo, regBF, regCd, regBz, regBi and regCi. None
    // of these registers is rewritten before the regR block reads them near the end, so the values
    // must stay as computed here.
    state.regBo      = state.regf ^ state.regZ;
    state.regBF      = state.regf | state.regZ;
    state.regCd      = state.regBF & ~state.regZ;
    state.regBz      = state.regf & ~state.regZ;
    state.regBi      = state.regZ & state.regf;
    state.regCi      = state.regZ & ~state.regBi;
    // regBn is rebuilt from regK & regBt. The result updates regAO, then passes through regg,
    // regAi and regAD into regx.
    state.regBn      = state.regK & state.regBt;
    state.regBn      = state.regAx ^ state.regBn;
    state.regAO      = state.regBn ^ state.regAO;
    state.regBn      = state.regg & state.regAO;
    state.regBn      = state.regAO ^ state.regBn;
    state.regBn      = state.regAi | state.regBn;
    state.regBn      = state.regAD ^ state.regBn;
    state.regx      = state.regBn ^ state.regx;

    // regAB is cleared wherever the new regx is set.
    state.regAB      = state.regAB & ~state.regx;
    state.regBn      = state.regK & ~state.regBt;
    state.regBn      = state.regBt ^ state.regBn;
    state.regBn      = state.regS | state.regBn;
    state.regBn      = state.regAS ^ state.regBn;
    state.regBq      = state.regBn ^ state.regBq;
    state.regBW      = state.regBq ^ state.regBW;
    state.regr      = state.regBW ^ state.regr;
    // regBx and regAE enter with previous-call values. They are masked by regL and folded through
    // regBv into rege, which then drives the next block together with regA, regQ and regAg.
    state.regBx      = state.regL & ~state.regBx;
    state.regBx      = state.regAE ^ state.regBx;
    state.regBv      = state.regBx ^ state.regBv;
    state.rege      = state.regBv ^ state.rege;

    // regBT is formed from regBX before regBX is redefined two lines down, so it sees the previous
    // value.
    state.regBT      = state.rege | state.regBT;
    state.regBT      = state.regBX ^ state.regBT;
    state.regBT      = state.regm & ~state.regBT;
    state.regBX      = state.regA & state.rege;
    state.regBv      = state.rege & ~state.regBX;
    state.regBx      = state.regQ | state.regBv;
    state.regBx      = state.regBX ^ state.regBx;
    state.regAE      = state.regAg | state.regBx;
    state.regBW      = state.regAg | state.regBv;
    state.regAv      = state.regBv ^ state.regAv;
    // regBv is XORed into regAv before regBv itself is XORed with regQ, so regAv gets the mask as
    // it was before that XOR.
    state.regBv      = state.regBv ^ state.regQ;
    state.regBq      = state.regQ | state.regBX;
    state.regBq      = state.rege ^ state.regBq;
    state.regAV      = state.regBX ^ state.regAV;

    state.regAV      = state.regAg | state.regAV;
    state.regAV      = state.regBq ^ state.regAV;
    // (regQ | regBX) ^ regBX is regQ & ~regBX per lane, which is then widened by regAg. The same
    // OR is recomputed instead of being taken from the lines above.
    state.regBq      = state.regQ | state.regBX;
    state.regBq      = state.regBX ^ state.regBq;

    state.regBq      = state.regAg | state.regBq;
    state.regBn      = state.regQ | state.regBX;
    // regAX, regCc, regAZ, regBQ, regBE, regAU and regAW have not been written earlier in this
    // call. In this block they are folded with rege or regm and then rewritten, so the next call
    // sees the new values.
    state.regAS      = state.regAX & state.rege;
    state.regAS      = state.regCc ^ state.regAS;
    state.regAS      = state.regm & ~state.regAS;
    state.regBt      = state.rege & ~state.regQ;
    state.regAD      = state.regAg | state.regBt;
    state.regAD      = state.regBv ^ state.regAD;
    state.regAX      = state.regAX & ~state.rege;
    state.regAX      = state.regBH ^ state.regAX;
    state.regBT      = state.regAX ^ state.regBT;

    state.regCc      = state.rege | state.regCc;
    state.regCc      = state.regBm ^ state.regCc;
    state.regBm      = state.regA & ~state.rege;

    state.regAZ      = state.rege | state.regAZ;
    state.regAZ      = state.regBQ ^ state.regAZ;
    state.regAS      = state.regAZ ^ state.regAS;
    state.regBE      = state.regBE & state.rege;
    state.regBE      = state.regBH ^ state.regBE;
    state.regBH      = state.regA ^ state.rege;
    state.regBn      = state.regBH ^ state.regBn;
    state.regBn      = state.regBn & ~state.regAg;
    state.regAZ      = state.regBH & ~state.regQ;
    state.regAX      = state.regQ | state.regBH;
    state.regAX      = state.regBm ^ state.regAX;
    state.regAu      = state.regAX ^ state.regAu;
    state.regAX      = state.regBH & ~state.regQ;
    state.regAX      = state.regA ^ state.regAX;

    state.regAU      = state.regAU & ~state.rege;
    state.regAU      = state.regBQ ^ state.regAU;
    state.regAU      = state.regm & state.regAU;
    state.regAU      = state.regCc ^ state.regAU;
    state.regCc      = state.regAg & ~state.regAU;
    state.regCc      = state.regBT ^ state.regCc;
    // regAl is updated here. It masked many gates earlier with its previous value and masks the
    // regN block later with this new one.
    state.regAl      = state.regCc ^ state.regAl;
    state.regAU      = state.regAU & ~state.regAg;
    state.regAU      = state.regBT ^ state.regAU;
    state.regAb      = state.regAU ^ state.regAb;
    state.regAU      = state.regAb | state.regD;

    state.regBT      = state.regAb | state.regD;
    // (regAb | regD) ^ regD is regAb & ~regD: regAb=1, regD=0 gives 1^0=1, and regD=1 gives 1^1=0.
    state.regCc      = state.regAb | state.regD;
    state.regCc      = state.regD ^ state.regCc;
    state.regBQ      = state.regD ^ state.regAb;

    state.regAW      = state.regAW & ~state.rege;
    state.regAW      = state.regCg ^ state.regAW;
    state.regAW      = state.regm & state.regAW;
    state.regAW      = state.regBE ^ state.regAW;
    state.regBE      = state.regAg | state.regAW;
    state.regBE      = state.regAS ^ state.regBE;
    // regJ is updated, then combined with regd into a set of masks, some of which are also masked
    // by regl. For example, regCg is regd & ~(regd & ~regJ), which is regd & regJ: with regd=1 and
    // regJ=0 the inner term is 1 and regCg is 0.
    state.regJ      = state.regBE ^ state.regJ;
    state.regBE      = state.regd & ~state.regJ;
    state.regCg      = state.regd & ~state.regBE;
    state.regBm      = state.regJ & state.regd;
    state.regBv      = state.regJ & ~state.regd;
            state.regAO      = state.regd | state.regBv;
    state.regAx      = state.regBv & state.regl;
    state.regBe      = state.regBv & state.regl;
    state.regAN      = state.regJ ^ state.regd;
    state.regCh      = state.regJ | state.regd;
    state.regAJ      = state.regl & ~state.regCh;
    state.regBw      = state.regl & ~state.regCh;
    state.regCf      = state.regCh & state.regl;

    // regAW still holds its value from the regJ chain. It is narrowed by regAg and XORed into
    // regX, and the lines after redefine regAW several times from rege, regQ, regA and regBX.
    state.regAW      = state.regAW & state.regAg;
    state.regAW      = state.regAS ^ state.regAW;
    state.regX      = state.regAW ^ state.regX;
    state.regAW      = state.rege & ~state.regQ;
    state.regAW      = state.regBH ^ state.regAW;
    state.regBq      = state.regAW ^ state.regBq;
    state.regAW      = state.rege & ~state.regA;
    state.regAS      = state.regAW & ~state.regQ;
    state.regAS      = state.regBX ^ state.regAS;

    state.regBZ      = state.regAW & ~state.regQ;
    state.regBZ      = state.regAW ^ state.regBZ;
    state.regBn      = state.regBZ ^ state.regBn;
    state.regAW      = state.regAW & ~state.regQ;
    state.regAW      = state.regBH ^ state.regAW;
    state.regAE      = state.regAW ^ state.regAE;
            state.regAW      = state.rege & ~state.regQ;
    state.regAW      = state.regBX ^ state.regAW;
    state.regAW      = state.regAW & ~state.regAg;
    // regBX, last set to regA & rege and read just above, becomes rege | regA. regBH and regBt are
    // then derived from the new value.
    state.regBX      = state.rege | state.regA;
    state.regAW      = state.regBX ^ state.regAW;
    state.regBH      = state.regBX & ~state.regQ;
    state.regBH      = state.regBX ^ state.regBH;
    state.regBH      = state.regAg & state.regBH;
    state.regBH      = state.regBt ^ state.regBH;
    state.regBt      = state.regQ | state.regBX;
    state.regBt      = state.regBX ^ state.regBt;
    state.regBZ      = state.regAg | state.regBt;
    state.regBZ      = state.regBx ^ state.regBZ;
    state.regBW      = state.regBt ^ state.regBW;
    state.regBx      = state.regBt & state.regAg;
    state.regBC      = state.regBX & ~state.rege;
    state.regAH      = state.regBC ^ state.regAH;
    state.regBx      = state.regBC ^ state.regBx;
    state.regBC      = state.regAg | state.regBC;
    state.regBC      = state.regBt ^ state.regBC;
    state.regAZ      = state.regBX ^ state.regAZ;
    state.regAZ      = state.regAg | state.regAZ;
    state.regAZ      = state.regAv ^ state.regAZ;

    // regAP and regAK have not been written earlier in this call. They are masked by regL and
    // closed through regAw into regc. regc then drives a grid of masks with regO, regy and regG.
    state.regAP      = state.regL & ~state.regAP;
    state.regAP      = state.regAK ^ state.regAP;
    state.regAw      = state.regAP ^ state.regAw;
    state.regc      = state.regAw ^ state.regc;
    state.regAw      = state.regA & ~state.regc;
    state.regAw      = state.regc ^ state.regAw;
    state.regAP      = state.regc & ~state.regO;
    state.regAK      = state.regc ^ state.regO;
    state.regAv      = state.regc & ~state.regy;
    state.regBX      = state.regAv & ~state.regO;
    state.regBs      = state.regAv ^ state.regBs;
    state.regBs      = state.regG & ~state.regBs;
    state.regAv      = state.regc & ~state.regk;
    state.regBt      = state.regO | state.regc;
    state.regBI      = state.regy & state.regc;
    state.regAL      = state.regBI & ~state.regO;
    state.regBX      = state.regBI ^ state.regBX;
    state.regBX      = state.regG | state.regBX;
    state.regBt      = state.regBI ^ state.regBt;
    state.regBt      = state.regBt ^ state.regG;
    state.regBU      = state.regc & ~state.regBI;
    state.regBh      = state.regO | state.regBU;
    state.regBg      = state.regBh & ~state.regG;
    state.regBh      = state.regBh | state.regG;
    state.regAP      = state.regBU ^ state.regAP;
    state.regBd      = state.regBI & ~state.regG;
    state.regAA      = state.regc & ~state.regG;
    state.regBk      = state.regy & ~state.regc;
    state.regBl      = state.regBk & ~state.regO;
    state.regBB      = state.regBk & ~state.regO;
    state.regBB      = state.regc ^ state.regBB;
    state.regBB      = state.regG & state.regBB;
    state.regBB      = state.regBU ^ state.regBB;
    state.regAR      = state.regBk ^ state.regAR;
    state.regAR      = state.regAR & ~state.regG;
    state.regBk      = state.regy | state.regc;
    state.regBl      = state.regBk ^ state.regBl;
    state.regAA      = state.regBl ^ state.regAA;
    state.regBl      = state.regO | state.regBk;
    state.regBl      = state.regBI ^ state.regBl;
    state.regBl      = state.regBl | state.regG;
    state.regBl      = state.regBk ^ state.regBl;
    state.regBk      = state.regO | state.regBk;
    state.regBs      = state.regBk ^ state.regBs;
    state.regBd      = state.regBk ^ state.regBd;
    state.regBk      = state.regBk | state.regG;
    state.regBI      = state.regc & ~state.regO;
    state.regAr      = state.regBI & ~state.regG;
    state.regAr      = state.regAK ^ state.regAr;

    // regAK is redefined as regy XOR regc. The regAr gate above read the previous regAK, regc ^
    // regO, so this line must follow it.
    state.regAK      = state.regy ^ state.regc;
    state.regAs      = state.regO | state.regAK;
    state.regAs      = state.regAs | state.regG;
    state.regBP      = state.regO | state.regAK;
    state.regBP      = state.regc ^ state.regBP;
    state.regAs      = state.regBP ^ state.regAs;
    state.regn      = state.regAK ^ state.regn;
    state.regBk      = state.regn ^ state.regBk;
    state.regn      = state.regAK & ~state.regO;
    state.regn      = state.regG & state.regn;
    state.regn      = state.regBI ^ state.regn;
    state.regAp      = state.regAK ^ state.regAp;
    state.regAR      = state.regAp ^ state.regAR;
    state.regAL      = state.regAK ^ state.regAL;
            state.regBX      = state.regAL ^ state.regBX;
    state.regAK      = state.regAK ^ state.regO;
    state.regBg      = state.regAK ^ state.regBg;

            // regBj and regBA enter with previous-call values. The chain closes into regI, which
            // masks the next block together with regc, regA and regk.
            state.regBj      = state.regBj & ~state.regL;
    state.regBj      = state.regBD ^ state.regBj;
    state.regBA      = state.regBj & ~state.regBA;
    state.regBA      = state.regBK ^ state.regBA;
    state.regBK      = state.regAh & state.regBA;
    state.regBK      = state.regs ^ state.regBK;
    state.regI      = state.regBK ^ state.regI;
            state.regAZ      = state.regI | state.regAZ;

    state.regAZ      = state.regAH ^ state.regAZ;
    state.regBC      = state.regBC & ~state.regI;
    state.regBC      = state.regBx ^ state.regBC;
    state.regBC      = state.regY & ~state.regBC;
    state.regBx      = state.regA & state.regI;
    state.regAH      = state.regBx & ~state.regk;
    state.regBK      = state.regI | state.regc;
    state.regBj      = state.regBK | state.regk;
    state.regBD      = state.regBK & ~state.regc;
    state.regAK      = state.regA & ~state.regBD;
    state.regAL      = state.regA & ~state.regBD;
    state.regBD      = state.regA & ~state.regBD;
    state.regBD      = state.regc ^ state.regBD;
    state.regBD      = state.regBD & ~state.regk;
    state.regAp      = state.regA & ~state.regBK;
    state.regAp      = state.regk | state.regAp;
    state.regBI      = state.regc & state.regI;
    state.regAL      = state.regBI ^ state.regAL;
    state.regBP      = state.regAL & ~state.regk;
    state.regCb      = state.regc & ~state.regBI;
    state.regAt      = state.regA & state.regBI;
    state.regAt      = state.regBI ^ state.regAt;
    state.regBj      = state.regAt ^ state.regBj;
            state.regBW      = state.regBW & ~state.regI;
    state.regBW      = state.regAD ^ state.regBW;
    state.regBW      = state.regY & ~state.regBW;
    state.regBW      = state.regAZ ^ state.regBW;
    // regV is updated here. Earlier gates used its previous value, and from here on regV masks the
    // regN block.
    state.regV      = state.regBW ^ state.regV;
    state.regBW      = state.regV & state.regAn;
    state.regAX      = state.regAX & ~state.regI;
    state.regAX      = state.regBH ^ state.regAX;
    state.regAX      = state.regY & ~state.regAX;
    state.regBH      = state.regI & ~state.regc;
    state.regAZ      = state.regA & state.regBH;
    state.regAZ      = state.regBI ^ state.regAZ;
    state.regAH      = state.regAZ ^ state.regAH;
    state.regAH      = state.regAI & state.regAH;
    state.regAH      = state.regBj ^ state.regAH;
    state.regAH      = state.regAH & ~state.regBb;
    state.regAZ      = state.regAI & state.regAZ;
    state.regBj      = state.regA & state.regBH;
    state.regBj      = state.regBK ^ state.regBj;
    state.regBj      = state.regBj | state.regk;
    state.regBj      = state.regAw ^ state.regBj;
    state.regBj      = state.regAI & ~state.regBj;
    state.regAS      = state.regI | state.regAS;
    state.regAS      = state.regBq ^ state.regAS;
    state.regAX      = state.regAS ^ state.regAX;
    // regv is updated and at once paired with regf. regAS and regAX both receive regD & ~(regf ^
    // regv).
    state.regv      = state.regAX ^ state.regv;
    state.regAX      = state.regf ^ state.regv;
    state.regAS      = state.regD & ~state.regAX;
    state.regAX      = state.regD & ~state.regAX;
    state.regBq      = state.regv & ~state.regf;
    state.regBq      = state.regf ^ state.regBq;
    state.regAw      = state.regA & ~state.regI;
    state.regAw      = state.regBI ^ state.regAw;
    state.regBP      = state.regAw ^ state.regBP;
    state.regBP      = state.regAI & ~state.regBP;
    state.regAw      = state.regA & ~state.regI;
    state.regAw      = state.regc ^ state.regAw;
    state.regAw      = state.regAw & ~state.regk;
    state.regAw      = state.regAL ^ state.regAw;
            state.regAw      = state.regAI & state.regAw;
    state.regAL      = state.regc & ~state.regI;
    state.regBI      = state.regA & state.regAL;
    state.regBI      = state.regI ^ state.regBI;
    state.regBI      = state.regBI | state.regk;

    state.regBK      = state.regAL ^ state.regA;
    state.regAD      = state.regk & state.regBK;
    state.regAD      = state.regBx ^ state.regAD;
    state.regAD      = state.regAI & state.regAD;
    state.regBx      = state.regBK & ~state.regk;
    state.regAv      = state.regBK ^ state.regAv;
    state.regAw      = state.regAv ^ state.regAw;
    state.regAw      = state.regAw & ~state.regBb;
    state.regAL      = state.regA & state.regAL;
            state.regBI      = state.regAL ^ state.regBI;
    state.regBI      = state.regAI & state.regBI;
    state.regAL      = state.regI ^ state.regc;
    state.regAv      = state.regA & ~state.regAL;
    state.regAv      = state.regBH ^ state.regAv;
    state.regAv      = state.regk & state.regAv;
    state.regAv      = state.regAt ^ state.regAv;
    state.regAv      = state.regAI & ~state.regAv;

    state.regBx      = state.regAL ^ state.regBx;
    state.regAD      = state.regBx ^ state.regAD;
    state.regAD      = state.regAD | state.regBb;
    state.regBx      = state.regAL ^ state.regk;
    state.regBP      = state.regBx ^ state.regBP;
    state.regAw      = state.regBP ^ state.regAw;
            // regN changes here. Gates at the start of the method used the previous regN. From
            // here on, many pairs build regN | X or X & ~regN with regF, regAj, regAT, regBL and
            // regAd, then fold them through regV and regAl.
            state.regN      = state.regAw ^ state.regN;
    state.regAw      = state.regN | state.regF;
    state.regAw      = state.regAw & ~state.regV;
    state.regBP      = state.regF & ~state.regN;
    state.regBW      = state.regBP ^ state.regBW;
    state.regBW      = state.regAl & ~state.regBW;
            state.regBP      = state.regN | state.regF;
    state.regBP      = state.regAn ^ state.regBP;
    state.regBx      = state.regBP & state.regV;
    state.regBP      = state.regBP & state.regV;
    state.regAt      = state.regN | state.regF;
    state.regAt      = state.regBV ^ state.regAt;
    state.regBH      = state.regV & ~state.regAt;

    state.regBG      = state.regN | state.regBG;
    state.regBG      = state.regF ^ state.regBG;
    // (regAj & ~regN) ^ regAj gives regAj & regN. With regAj=1: regN=1 gives 1^0=1, and regN=0
    // gives 1^1=0.
    state.regBy      = state.regAj & ~state.regN;
    state.regBy      = state.regAj ^ state.regBy;
    state.regCe      = state.regBy & ~state.regF;
    state.regAQ      = state.regBy & ~state.regx;
    state.regAq      = state.regAn & ~state.regN;
    state.regAq      = state.regAT ^ state.regAq;
            state.regBP      = state.regAq ^ state.regBP;
    state.regBP      = state.regAl & ~state.regBP;
    // (regN | regAj) ^ regAj gives regN & ~regAj. The result is then masked by regF into both
    // regAy and regAq.
    state.regAq      = state.regN | state.regAj;
    state.regAq      = state.regAj ^ state.regAq;
    state.regAy      = state.regAq & state.regF;
    state.regAq      = state.regAq & state.regF;
    state.regAm      = state.regN | state.regBL;
            state.regAC      = state.regV | state.regAm;
            state.regAC      = state.regAt ^ state.regAC;
            state.regBW      = state.regAC ^ state.regBW;
    state.regBx      = state.regAm ^ state.regBx;
    state.regBx      = state.regAl & ~state.regBx;
    state.regBL      = state.regN | state.regBL;
    state.regBL      = state.regAn ^ state.regBL;
    state.regBH      = state.regBL ^ state.regBH;

    state.regAm      = state.regF & ~state.regN;
    state.regAm      = state.regBM ^ state.regAm;
            state.regAm      = state.regAm & ~state.regV;
    state.regAm      = state.regBL ^ state.regAm;
    state.regAm      = state.regAl & state.regAm;
    state.regAC      = state.regAz & ~state.regN;
            state.regAC      = state.regAd ^ state.regAC;
            state.regAw      = state.regAC ^ state.regAw;
    state.regBP      = state.regAw ^ state.regBP;
    state.regAw      = state.regAz & ~state.regN;
    state.regAt      = state.regN | state.regAj;
            state.regAt      = state.regF & ~state.regAt;
            state.regAt      = state.regx | state.regAt;
    state.regBu      = state.regN | state.regAn;
    state.regAe      = state.regN | state.regAT;
            state.regAe      = state.regBV ^ state.regAe;
            state.regAe      = state.regV & ~state.regAe;
            state.regAe      = state.regBu ^ state.regAe;
            state.regAm      = state.regAe ^ state.regAm;
    state.regAn      = state.regAn ^ state.regN;
    state.regAn      = state.regAn & state.regV;
    state.regAe      = state.regN | state.regAT;
    state.regAe      = state.regAT ^ state.regAe;
    state.regAn      = state.regAe ^ state.regAn;
    state.regAn      = state.regAl & state.regAn;
    state.regBu      = state.regAe & ~state.regV;
    state.regBu      = state.regBL ^ state.regBu;
    state.regBx      = state.regBu ^ state.regBx;
    state.regAz      = state.regAz & ~state.regN;
    state.regAz      = state.regBV ^ state.regAz;
    state.regBV      = state.regV & ~state.regAz;
    state.regBV      = state.regBG ^ state.regBV;
    state.regBG      = state.regN | state.regAd;
    state.regBG      = state.regV & ~state.regBG;
    state.regBG      = state.regAC ^ state.regBG;
    state.regAn      = state.regBG ^ state.regAn;

    state.regBG      = state.regN | state.regAj;
    state.regAC      = state.regV & ~state.regN;
    state.regAC      = state.regAw ^ state.regAC;
    state.regAC      = state.regAl & ~state.regAC;
    state.regAC      = state.regBV ^ state.regAC;
    state.regBV      = state.regAj ^ state.regN;
    state.regCe      = state.regBV ^ state.regCe;
    state.regCe      = state.regx | state.regCe;
    state.regAT      = state.regAT ^ state.regN;
    state.regAT      = state.regAT & state.regV;
    state.regAT      = state.regAe ^ state.regAT;
    state.regAT      = state.regAl & ~state.regAT;
    state.regAT      = state.regBH ^ state.regAT;
    state.regBH      = state.regBM ^ state.regN;
    state.regBH      = state.regV & ~state.regBH;
    state.regBH      = state.regAz ^ state.regBH;
    state.regBH      = state.regAl & state.regBH;
    state.regBM      = state.regBM & ~state.regN;
    state.regBM      = state.regF ^ state.regBM;
    state.regBM      = state.regV & ~state.regBM;
    state.regBH      = state.regBM ^ state.regBH;
    state.regBM      = state.regAj & ~state.regN;
    state.regBM      = state.regF | state.regBM;
    state.regBM      = state.regBV ^ state.regBM;
    state.regBM      = state.regx | state.regBM;

            // regAK returns to the regc/regA family. regAL still holds regI ^ regc from above, and
            // the chain closes into regR.
            state.regAK      = state.regAL ^ state.regAK;
    state.regAp      = state.regAK ^ state.regAp;
    state.regBj      = state.regAp ^ state.regBj;
    state.regAp      = state.regk & state.regAL;
    state.regAp      = state.regBK ^ state.regAp;
    state.regBI      = state.regAp ^ state.regBI;
    state.regAD      = state.regBI ^ state.regAD;
    state.regR      = state.regAD ^ state.regR;

    // regR is the final selector. Together with regf, regZ, regBr, regJ and regB, it shapes the
    // last updates to regU, regg and regu. The regf/regZ masks stored earlier are read here
    // unchanged.
    state.regAD      = state.regBF & ~state.regR;
    state.regBI      = state.regBF & ~state.regR;
    state.regBI      = state.regCd ^ state.regBI;
    state.regAp      = state.regBr & state.regBI;
    state.regBK      = state.regBi & ~state.regR;
    state.regBK      = state.regBr & state.regBK;
    state.regAK      = state.regBz & ~state.regR;
    state.regAK      = state.regCi ^ state.regAK;
    state.regAK      = state.regJ & ~state.regAK;
    state.regAz      = state.regR | state.regf;
    state.regAz      = state.regZ ^ state.regAz;
    state.regAz      = state.regBr & state.regAz;
    state.regAe      = state.regf & ~state.regR;
    state.regAe      = state.regZ ^ state.regAe;
    state.regAw      = state.regf & ~state.regR;
    state.regAw      = state.regBF ^ state.regAw;
    state.regAw      = state.regBr & state.regAw;
    state.regBu      = state.regf & ~state.regR;
    state.regBu      = state.regCd ^ state.regBu;
    state.regAw      = state.regBu ^ state.regAw;
    state.regAw      = state.regJ & ~state.regAw;
    state.regBu      = state.regR | state.regBi;
    state.regBL      = state.regBr & ~state.regBu;
    // regBa is reused several times. Each new assignment happens only after the previous value has
    // been read by the regBK, regBJ or regAK gates.
    state.regBa      = state.regBz ^ state.regR;
    state.regBK      = state.regBa ^ state.regBK;
    state.regBa      = state.regBF & ~state.regR;
    state.regBa      = state.regf ^ state.regBa;
    state.regBa      = state.regBa | state.regBr;
    state.regBa      = state.regAe ^ state.regBa;
    state.regBJ      = state.regBo ^ state.regR;
    state.regBJ      = state.regBr & state.regBJ;
    state.regBJ      = state.regAD ^ state.regBJ;
    state.regBJ      = state.regJ & ~state.regBJ;
    state.regBJ      = state.regBa ^ state.regBJ;
    state.regBa      = state.regR | state.regBo;
    state.regBa      = state.regBr & state.regBa;
    state.regBa      = state.regBI ^ state.regBa;
    state.regAK      = state.regBa ^ state.regAK;
    state.regBa      = state.regf & ~state.regR;
    state.regBa      = state.regBo ^ state.regBa;
    state.regBa      = state.regBr & ~state.regBa;
    state.regBz      = state.regBz & ~state.regR;
    state.regBz      = state.regBF ^ state.regBz;
    state.regBF      = state.regR | state.regf;
    state.regBF      = state.regBi ^ state.regBF;
    state.regBF      = state.regBF | state.regBr;
    state.regBF      = state.regBu ^ state.regBF;
    state.regBF      = state.regJ & state.regBF;
    state.regBF      = state.regBK ^ state.regBF;
    state.regBF      = state.regB & ~state.regBF;
    state.regCd      = state.regR | state.regCd;
    state.regCd      = state.regBi ^ state.regCd;
    state.regAp      = state.regCd ^ state.regAp;

    state.regCd      = state.regCi ^ state.regR;
            state.regBK      = state.regBr & state.regCd;
            state.regBK      = state.regAe ^ state.regBK;
    state.regAe      = state.regCd ^ state.regBr;
    state.regAw      = state.regAe ^ state.regAw;
    state.regBF      = state.regAw ^ state.regBF;
    state.regBF      = state.regBF ^ state.regAI;
    state.regCd      = state.regBr & ~state.regCd;
    state.regCd      = state.regBz ^ state.regCd;
    state.regCd      = state.regJ & state.regCd;
    state.regCd      = state.regCi ^ state.regCd;
    state.regCd      = state.regB & ~state.regCd;
    state.regCi      = state.regf & ~state.regR;
    state.regCi      = state.regf ^ state.regCi;
    state.regBa      = state.regCi ^ state.regBa;
    state.regBa      = state.regJ & ~state.regBa;
            state.regBa      = state.regAp ^ state.regBa;
    state.regCd      = state.regBa ^ state.regCd;
    // regU is written here, after its previous value was read by the regl and regAj chains earlier
    // in this call.
    state.regU      = state.regCd ^ state.regU;
    state.regCd      = state.regR | state.regZ;
    state.regCd      = state.regBi ^ state.regCd;
    state.regAz      = state.regCd ^ state.regAz;
    state.regAz      = state.regJ & ~state.regAz;
    state.regAz      = state.regBK ^ state.regAz;
    state.regAz      = state.regAz & state.regB;
    state.regAz      = state.regBJ ^ state.regAz;
    // regg is written near the end, so every earlier mask built from regg, including those around
    // regAi and regAa, used its previous-call value.
    state.regg      = state.regAz ^ state.regg;
    state.regAz      = state.regR | state.regf;
    state.regBL      = state.regAz ^ state.regBL;
    state.regBo      = state.regBo & ~state.regR;
    state.regBo      = state.regJ & state.regBo;
    state.regBo      = state.regBL ^ state.regBo;
    state.regBo      = state.regB & state.regBo;
    state.regBo      = state.regAK ^ state.regBo;
    state.regu      = state.regBo ^ state.regu;
            state.regAL      = state.regA & state.regAL;
    state.regAL      = state.regCb ^ state.regAL;

    // The last chain folds regAL, regBb and regBj into regT. The masks of regT, regD and regAb
    // that follow are left in the state when the method returns.
    state.regAZ      = state.regAL ^ state.regAZ;
    state.regAZ      = state.regBb | state.regAZ;
    state.regAZ      = state.regBj ^ state.regAZ;
    state.regT      = state.regAZ ^ state.regT;
            // regBj becomes (regAb | regT | regD) ^ regD, which is (regAb | regT) & ~regD per
            // lane: regD=1 gives 1^1=0, and regD=0 leaves regAb | regT.
            state.regAZ      = state.regT | state.regD;
    state.regBj      = state.regAb | state.regAZ;
    state.regBj      = state.regD ^ state.regBj;
    // (regAb | regT) ^ regT is regAb & ~regT: regAb=1, regT=0 gives 1; regAb=1, regT=1 gives
    // 1^1=0; regAb=0 gives 0.
    state.regAL      = state.regAb | state.regT;
    state.regAL      = state.regT ^ state.regAL;
    state.regCb      = state.regT & ~state.regAb;
  }
}
