/*
 * Updates a CipherState in place by running one long, fixed, branch-free sequence of AND, OR, XOR
 * and NOT operations over its fields. There are no shifts or arithmetic, so each bit position of
 * the fields is computed independently of every other position. The constructor stores one state
 * reference, and each call to transform reads and overwrites that same object. The result
 * therefore depends on whatever an earlier call or other code left there. Many fields are first
 * read as inputs and then reused as scratch, while others fold new values in with XOR, so the
 * statements give their result only in exactly this order.
 */
package unnamed;

/**
 * Applies a fixed sequence of bitwise operations to the shared cipher state.
 * The byte arrays passed in are not read or written here.
 */
final class PermutationRound implements BlockTransform {

    /**
     * Assigned only by the constructor and dereferenced by the first statement of transform. A
     * null passed at construction therefore surfaces as a NullPointerException on the first call,
     * not when the object is built.
     */
    private CipherState state;

    /**
     * Keeps the caller's reference, so the caller and this round work on one object. Changes made
     * by transform are visible through every other reference to that state, and changes made
     * elsewhere between calls feed into the next call.
     */
    PermutationRound(CipherState state) {
        this.state = state;
    }

    @Override
    public final void transform(byte[] input, byte[] output) {

        // The first two steps XOR aR into aN and then clear every bit of aN that is set in br.
        // With four-bit values aR=1100 and aN=1010 the XOR gives 0110, and br=0011 then leaves
        // 0100.
        state.aN = state.aR ^ state.aN;
        state.aN &= ~state.br;

        state.aN = state.C ^ state.aN;
        state.ao = state.aN ^ state.ao;

        // ao is replaced rather than accumulated. It takes the bits of bt that are absent from the
        // ao just produced, then XORs in cv, and the result is folded into U. Every later read of
        // U in this call sees the updated value.
        state.ao = state.bt & ~state.ao;
        state.ao ^= state.cv;
        state.U ^= state.ao;

        // The next masks are derived from the updated U and ci. Because C becomes U & ci, the
        // expression ~C & ci reduces to ci & ~U. With U=1100 and ci=1010, ao is 0100, C is 1000
        // and aR is 0010.
        state.ao = state.U & ~state.ci;
        state.cv = state.M & state.ao;
        state.bt = state.M & ~state.U;

        state.aN = state.M & state.U;
        state.C = state.U & state.ci;
        state.aR = ~state.C & state.ci;

        // bB and aN take C in with XOR instead of being replaced, so their previous contents still
        // affect the outcome. H is then formed from the new aN masked by ay, and the XOR with U
        // further down depends on this H.
        state.bB ^= state.C;
        state.aN ^= state.C;
        state.H = state.aN & state.ay;

        state.aN |= state.ay;
        state.cD = state.M & state.C;
        state.cD ^= state.U;

        state.cD |= state.ay;
        state.cr ^= state.C;
        state.aw = state.cr & state.ay;

        state.aw ^= state.bB;
        state.aH = state.cr | state.ay;
        state.aH ^= state.bB;

        state.ag ^= state.U;
        state.ag &= state.ay;
        state.ag ^= state.cr;

        state.ag &= ~state.E;
        // cr is reused here as scratch holding U | ci. bB then keeps only the bits of M outside
        // that union before ci is XORed in and ay masks the result.
        state.cr = state.U | state.ci;
        state.bB = state.M & ~state.cr;

        state.bB ^= state.ci;
        state.bB &= state.ay;
        state.cF = state.M & state.cr;

        state.cF ^= state.aR;
        state.aQ = state.cF | state.ay;
        state.aQ ^= state.bp;

        state.bB ^= state.cF;
        state.bB &= ~state.E;
        // cF is recomputed as M & cr because the previous value was changed in place by the XOR
        // with aR. Neither M nor cr is assigned in between, so this restores the plain AND before
        // a different term is combined with it.
        state.cF = state.M & state.cr;

        // Since cr held U | ci, clearing the ci bits leaves U & ~ci. For U=1100 and ci=1010 that
        // is 0100. The later M & ~cr expressions depend on this narrowed value.
        state.cr &= ~state.ci;
        state.cF ^= state.cr;
        state.cF |= state.ay;

        state.bp = state.M & ~state.cr;
        state.bp ^= state.ao;
        state.bp &= ~state.ay;

        // aV is ci & ~U, which here has the same bits as aR, because neither ci, U nor aR is
        // assigned in between. g then absorbs it with XOR, and bt below reuses aV through M & aV.
        state.aV = state.ci & ~state.U;
        state.g = state.aV ^ state.g;

        state.av = state.g & ~state.ay;
        state.av ^= state.bt;
        state.av |= state.E;

        state.av ^= state.aQ;
        state.aQ = state.g & ~state.ay;
        state.aQ ^= state.U;

        state.aQ |= state.E;
        state.bt = state.M & state.aV;
        state.bt ^= state.cr;

        state.bp = state.bt ^ state.bp;
        state.bp |= state.E;
        // cr is overwritten a third time, now with U ^ ci, and cv absorbs it. cD, ag, cF and bp
        // below are built from this XOR form, so moving this assignment would change all of them.
        state.cr = state.U ^ state.ci;

        state.cv = state.cr ^ state.cv;
        state.cD = state.cv ^ state.cD;
        state.ag = state.cD ^ state.ag;

        state.cD = state.M & ~state.cr;
        state.cD ^= state.aR;
        state.cF = state.cD ^ state.cF;

        state.bp ^= state.cF;
        state.cF = state.M & ~state.cr;
        state.cF ^= state.ao;

        state.cF &= state.ay;
        state.cF ^= state.g;

        state.cF &= ~state.E;
        state.cF ^= state.aw;
        // cF ends as the bits of ac that are not set in the accumulated cF. The same field is both
        // input and result, so cF must already have absorbed aw and the E mask before this step.
        state.cF = state.ac & ~state.cF;

        state.aw = state.M & state.cr;
        state.aw ^= state.ao;
        state.aw &= ~state.ay;

        state.aw ^= state.C;
        state.aw &= ~state.E;
        state.aw ^= state.aH;

        state.aw &= state.ac;
        state.aw ^= state.bp;

        // bz absorbs the aw result with XOR. The new bz then gates bN, X, ai, by, an, bU and bQ
        // through AND, OR or AND-NOT, so all of those depend on this update having happened first.
        state.bz ^= state.aw;
        state.bN &= state.bz;
        state.bN ^= state.aa;

        state.aa = state.bz & state.bw;
        state.aa ^= state.aM;
        state.X = state.bz & state.X;

        state.X ^= state.i;
        state.X &= state.cf;
        state.ai |= state.bz;

        state.ai ^= state.bw;
        state.X ^= state.ai;
        state.X ^= state.M;

        // With ai = X & am, the following masks split the bits of X and am: bw = am & ~X, i = X &
        // ~am, aw = X ^ am and bp = am | X. For X=1100 and am=1010 these are ai=1000, bw=0010,
        // i=0100, aw=0110 and bp=1110, and aH below has the same bits as bw.
        state.ai = state.X & state.am;
        state.bw = state.am & ~state.ai;
        state.i = state.X & ~state.am;

        state.aM = state.o & state.X;
        state.aw = state.X ^ state.am;
        state.bp = state.am | state.X;

        state.aH = state.am & ~state.X;
        state.by = state.bz & ~state.by;
        state.by ^= state.d;

        state.by = state.cf & ~state.by;
        state.by ^= state.bN;
        state.y ^= state.by;

        state.by = state.y | state.aI;
        state.by ^= state.aI;
        state.by &= ~state.S;

        // bN, d, ao, g and cD are all built from the updated y and aI before either changes again.
        // bN is the plain complement of y, and d sets every bit of S on top of aI & ~y.
        state.bN = ~state.y;
        state.d = state.aI & ~state.y;
        state.d |= state.S;

        state.ao = state.aI ^ state.y;
        state.g = state.ao & state.S;
        state.cD = state.y | state.aI;

        state.bU &= state.bz;
        state.bU ^= state.cm;
        state.bU = state.cf & ~state.bU;

        state.an = state.bz & ~state.an;
        state.an ^= state.r;
        state.bU ^= state.an;

        state.aP ^= state.bU;
        state.bU = state.aP & ~state.bs;
        state.an = state.aP & ~state.bs;

        state.bQ &= state.bz;
        state.bQ ^= state.cj;
        state.bQ = state.cf & ~state.bQ;

        state.bQ ^= state.aa;
        state.Q ^= state.bQ;
        state.bQ = state.bu & ~state.Q;

        state.aa = ~state.Q;
        state.cj = state.M & ~state.cr;
        state.cj ^= state.ci;

        state.cj |= state.ay;
        state.cj ^= state.bt;
        state.bB ^= state.cj;

        state.cF ^= state.bB;
        // br absorbs the accumulated cF with XOR. The new br then drives a long run of masks on
        // cB, cx, aS, bM, bI, aO, W, aK, cA, cb, ck, t, cg and aJ, all of which must come after
        // this update.
        state.br ^= state.cF;
        state.cB &= ~state.br;

        state.cB ^= state.cx;
        state.cx = state.br | state.aK;
        state.cx ^= state.bv;

        state.cx = state.aT & ~state.cx;
        state.cx ^= state.a;
        state.cx |= state.aF;

        state.aS &= ~state.br;
        state.aS ^= state.bI;
        state.aS = state.aT & ~state.aS;

        state.bM = state.br & ~state.bM;
        state.bM ^= state.ch;
        state.bI = state.aK & ~state.br;

        state.bI ^= state.ch;
        state.aO |= state.br;
        state.aO ^= state.cy;

        state.aO = state.aT & ~state.aO;
        state.aO ^= state.bM;
        state.W |= state.br;

        state.W ^= state.R;
        state.W &= state.aT;
        state.W ^= state.bI;

        state.W |= state.aF;
        state.W ^= state.aO;
        state.bC ^= state.W;

        // Once bC has absorbed W, it is combined with X, ai, bp, am, aH and i to produce the next
        // group. The masks built from X and am above are consumed here, and several of them (ai,
        // bw, bp, aw) are overwritten inside this group, so each read sees the value from just
        // before it.
        state.W = state.bC & ~state.X;
        state.W ^= state.aH;
        state.W = state.o & state.W;

        state.aO = state.bC & ~state.X;
        state.aO ^= state.X;
        state.W ^= state.aO;

        state.bI = state.bC & state.ai;
        state.bI ^= state.aw;
        state.aM ^= state.bI;

        state.R = state.bC & ~state.ai;
        state.bM = state.R & ~state.o;
        state.bM ^= state.bI;

        state.R |= state.o;
        state.R ^= state.aO;
        state.aO = state.bC & ~state.bp;

        state.aO ^= state.bp;
        state.aO |= state.o;
        state.bI = state.bC & state.bp;

        state.bI ^= state.i;
        state.cy = state.bC & state.X;
        state.cy ^= state.aw;

        state.aw = state.bC & ~state.am;
        state.aw ^= state.am;
        state.ch = state.bC & ~state.am;

        state.ch &= ~state.o;
        state.ch ^= state.aw;
        state.aw = state.bC & state.ai;

        state.a = state.bC & state.aH;
        state.a ^= state.am;
        state.bv = state.bC & ~state.ai;

        state.bv ^= state.aH;
        state.cF = state.bC & state.i;
        state.bB = state.bC & state.am;

        state.bB ^= state.i;
        state.bB &= ~state.o;
        state.bB ^= state.cy;

        // cy is replaced by the three-way XOR of X, bC and o. The earlier cy has already been
        // folded into bB above, so overwriting it here does not lose that contribution.
        state.cy = state.X ^ state.bC;
        state.cy ^= state.o;
        state.bw ^= state.bC;

        state.bw = state.o & ~state.bw;
        state.bw ^= state.aw;
        state.bp = state.bC & ~state.bp;

        state.bp = state.o | state.bp;
        state.bp ^= state.a;
        state.ai = state.bC & state.ai;

        state.ai ^= state.am;
        state.ai &= state.o;
        state.ai ^= state.aw;

        state.aK ^= state.br;
        state.aS ^= state.aK;
        state.aK = state.br | state.cz;

        state.aK ^= state.s;
        state.bL ^= state.aK;
        state.bL &= ~state.aF;

        state.aK = state.cA & ~state.br;
        state.aK ^= state.cC;
        // ci absorbs a value derived from cA, cC and br, and aK then holds its complement. From
        // here on, every mask that reads ci uses this updated value.
        state.ci ^= state.aK;

        state.aK = ~state.ci;
        state.s = state.aJ & state.br;
        state.s ^= state.af;

        state.I ^= state.s;
        state.s = state.I & ~state.bu;
        state.a = state.bu & ~state.I;

        state.i = state.I & state.bu;
        state.cj = state.bu & ~state.i;
        state.bt = state.I ^ state.bu;

        state.r = state.bt & state.Q;
        state.cm = ~state.I;
        state.aR = state.I | state.bu;

        state.cv = state.aR & ~state.bu;
        state.cb |= state.br;
        state.cb ^= state.bk;

        state.cb &= state.aT;
        state.cA = state.br & ~state.cA;
        state.cA ^= state.cC;

        state.be ^= state.cA;
        state.cA = state.be & state.bs;
        state.cC = state.be & ~state.aP;

        state.ck |= state.br;
        state.ck ^= state.cg;
        state.bO ^= state.ck;

        state.bL ^= state.bO;
        state.u ^= state.bL;
        state.t &= state.br;

        state.t ^= state.cz;
        state.t = state.aT & ~state.t;
        state.t ^= state.cB;

        state.t &= ~state.aF;
        state.t ^= state.aS;
        state.bF ^= state.t;

        state.t = state.bF & state.y;
        state.cg &= ~state.br;
        state.cg ^= state.as;

        state.cb ^= state.cg;
        state.cx ^= state.cb;
        state.cx ^= state.U;

        // cb, cg and as are the OR, the AND and the complement formed from the new cx and S. S is
        // replaced only much later, so these use the S in place at this moment.
        state.cb = state.cx | state.S;
        state.cg = state.cx & state.S;
        state.as = ~state.cx;

        state.aJ |= state.br;
        state.aJ ^= state.af;
        state.bT ^= state.aJ;

        state.aJ = ~state.bT;
        // cr, U and H are recomputed from M, aV, C and ay as they were set in the first part of
        // the round. M, C and ay are reassigned only after j absorbs the result below, so this
        // group must stay before that point.
        state.cr = state.M & state.cr;
        state.cr ^= state.aV;

        state.cr &= state.ay;
        state.U = state.M & ~state.U;
        state.U ^= state.C;

        state.cr ^= state.U;
        state.cr |= state.E;
        state.H ^= state.U;

        state.cr ^= state.H;
        state.cr = state.ac & ~state.cr;
        state.cr ^= state.ag;

        // j absorbs cr, and the new j together with aL, bl and bi generates masks for ag, H, C, M,
        // ay, bo and bX. Several of these names held unrelated values earlier and are reused as
        // scratch from here.
        state.j ^= state.cr;
        state.cr = state.j | state.aL;
        state.ag = state.bl | state.cr;

        state.ag ^= state.j;
        state.H = state.cr & state.bi;
        state.cr = state.bi & ~state.cr;

        state.cr ^= state.ag;
        state.ag = state.aL & ~state.j;
        state.C = state.aL & ~state.ag;

        state.bD ^= state.ag;
        state.bD &= ~state.bi;
        state.bD ^= state.cc;

        state.bo ^= state.ag;
        state.M = state.j & ~state.aL;
        state.ay = state.bi & ~state.M;

        state.ay ^= state.bo;
        state.J ^= state.ay;
        state.bX ^= state.M;

        state.bX = state.bi & ~state.bX;
        state.bX ^= state.C;
        state.bX = state.bE & ~state.bX;

        state.C = state.aL | state.M;
        state.ay = state.j ^ state.aL;
        state.bo = state.ay & ~state.bl;

        state.bo ^= state.ay;
        state.bo &= state.bi;
        state.bo ^= state.cc;

        state.bo = state.bE & ~state.bo;
        state.bo ^= state.cr;
        state.bo |= state.al;

        state.bf ^= state.ay;
        state.cr = state.bf & ~state.bi;
        state.cr ^= state.bf;

        state.cc = state.bf & state.bi;
        state.bf = state.bi & ~state.bf;
        state.bf ^= state.ag;

        state.ag = state.bl | state.ay;
        state.ag ^= state.M;
        state.ag = state.bi & ~state.ag;

        state.M = state.ay ^ state.bl;
        state.H ^= state.M;
        state.bX ^= state.H;

        state.bo ^= state.bX;
        state.A ^= state.bo;
        state.bo = state.bF & ~state.A;

        state.H = state.A & state.aR;
        state.M = state.A & state.s;
        state.M ^= state.cv;

        state.aV = state.A & state.I;
        state.aV ^= state.bt;
        state.aV &= state.Q;

        state.af = state.A ^ state.bF;
        state.aS = state.A & state.bu;
        state.aS ^= state.I;

        state.cB = state.aS & ~state.Q;
        state.cz = state.A & ~state.I;
        state.cz ^= state.s;

        state.cz &= ~state.Q;
        state.cv = state.A & ~state.cv;
        state.cv ^= state.a;

        state.cv &= ~state.Q;
        state.s = state.A & ~state.i;
        state.s ^= state.aR;

        state.bL = state.A & state.bu;
        state.cB ^= state.bL;
        state.bL = state.A & ~state.cj;

        state.bL ^= state.bt;
        state.bO = state.Q | state.bL;
        state.ck = state.A & ~state.I;

        state.ck ^= state.bu;
        // bk and ck both receive Q | ck. bk is computed from ck before ck is overwritten, and
        // ORing Q a second time changes nothing, so the two hold equal bits. They diverge only
        // when bk absorbs H and ck absorbs aS further down.
        state.bk = state.Q | state.ck;
        state.ck = state.Q | state.ck;

        state.a = state.A & state.a;
        state.a = state.Q | state.a;
        // ct = A & bF, so at = bF & ~ct reduces to bF & ~A. With A=1100 and bF=1010, ct is 1000
        // and at is 0010, while bx = A | bF is 1110.
        state.ct = state.A & state.bF;

        state.at = state.bF & ~state.ct;
        state.ba = state.bb & state.ct;
        state.bx = state.A | state.bF;

        state.aX = state.bx & ~state.bF;
        state.bJ = state.A & ~state.bF;
        // bR and bY start from the same value, bb & bJ, and are then changed independently: bR
        // through bS and the k mask, and bY through bo.
        state.bR = state.bb & state.bJ;

        state.bY = state.bb & state.bJ;
        state.ca = state.A & ~state.cj;
        state.ca ^= state.aR;

        state.a = state.ca ^ state.a;
        state.bO ^= state.ca;
        state.ca = state.A & ~state.aR;

        state.ca ^= state.aR;
        state.ca = state.Q | state.ca;
        state.ca ^= state.H;

        state.H = state.A & ~state.cj;
        state.au = state.Q | state.H;
        state.au ^= state.bL;

        state.bk ^= state.H;
        state.H = state.A & ~state.bt;
        state.bL = state.H & ~state.Q;

        state.bL ^= state.s;
        state.r ^= state.H;
        state.H = state.A & ~state.bu;

        state.H ^= state.bu;
        state.H &= ~state.Q;
        state.H ^= state.aS;

        state.aS = state.A & ~state.I;
        state.aS ^= state.bt;
        state.ck ^= state.aS;

        // Q is overwritten only after every mask above that reads the earlier Q has been computed.
        // From here Q holds (aS & ~Q) ^ M, which is the value r takes in when it absorbs Q later.
        state.Q = state.aS & ~state.Q;
        state.Q ^= state.M;
        state.cv ^= state.aS;

        state.aR = state.A & state.aR;
        state.aR ^= state.i;
        state.bQ ^= state.aR;

        state.aR = state.j & ~state.bl;
        state.i = state.aR & state.bi;
        state.i &= state.bE;

        state.i ^= state.cr;
        state.i |= state.al;
        state.cr = state.j & state.aL;

        state.K ^= state.cr;
        state.K &= state.bi;
        state.cr = state.j & ~state.bl;

        state.cr ^= state.ay;
        state.ag ^= state.cr;
        state.ag = state.bE & ~state.ag;

        state.ag ^= state.bf;
        state.ag &= state.al;
        state.ag ^= state.bX;

        // E absorbs ag, and the masks that follow are Boolean splits of S and E: ag = S ^ E, bX =
        // S & E, bf = S & ~E, ay = E & ~S, s = S | E and bh = ~E. Because bf has only S bits
        // outside E, cr = E | bf equals S | E before cx is cleared, and aS = E & ~ay reduces to E
        // & S. With S=1100 and E=1010: ag=0110, bX=1000, bf=0100, ay=0010.
        state.E ^= state.ag;
        state.ag = state.S ^ state.E;
        state.bX = state.S & state.E;

        state.bf = state.S & ~state.E;
        state.cr = state.E | state.bf;
        state.cr &= ~state.cx;

        state.ay = state.E & ~state.S;
        state.aS = state.E & ~state.ay;
        state.M = state.aS & ~state.cx;

        state.bt = state.cx | state.aS;
        state.s = state.S | state.E;
        state.bh = ~state.E;

        state.ar = state.bl | state.j;
        state.ar = state.C ^ state.ar;
        state.C = state.bi | state.ar;

        state.C ^= state.aR;
        state.C &= state.bE;
        state.C ^= state.bD;

        // O absorbs i, after which i is reused to hold the complement of the new O.
        state.i ^= state.C;
        state.O ^= state.i;
        state.i = ~state.O;

        state.K ^= state.ar;
        state.K &= state.bE;
        state.cc ^= state.ar;

        state.K ^= state.cc;
        state.K &= ~state.al;
        state.K ^= state.J;

        // m absorbs K, and the next masks split m and u: cc = m ^ u, ar = m & ~u, C = ar | u (the
        // same bits as m | u), bD = ~m and aR = m & u. For m=1100 and u=1010: cc=0110, ar=0100,
        // C=1110, aR=1000.
        state.m ^= state.K;
        state.K = state.u & ~state.m;
        state.J = state.K & ~state.bs;

        state.cc = state.m ^ state.u;
        state.ar = state.m & ~state.u;
        state.C = state.ar | state.u;

        state.bD = ~state.m;
        state.aR = state.u & state.m;
        state.aN = state.U ^ state.aN;

        state.aQ ^= state.aN;
        state.aQ &= state.ac;
        state.aQ ^= state.av;

        // aj absorbs aQ. Most of the following groups are formed as aj & x or aj & ~x for fields
        // such as aW, N, bG, cp, cE, bV and bS. These reads all see aj after this XOR and before
        // aj is replaced near the end of the round.
        state.aj ^= state.aQ;
        state.aQ = state.aj & ~state.aW;
        state.aQ ^= state.bG;

        state.av = state.aj & ~state.N;
        state.av ^= state.b;
        state.av &= ~state.p;

        state.av ^= state.aD;
        state.aN = state.aj & ~state.N;
        state.aN ^= state.N;

        state.aN |= state.F;
        state.U = state.aj & state.bG;
        state.U ^= state.N;

        state.aU = state.aj & state.cp;
        state.aU ^= state.bZ;
        state.bj ^= state.aU;

        state.aU = state.aj & ~state.bG;
        state.aU ^= state.b;
        state.aq = state.aj & state.cp;

        state.aN ^= state.aq;
        state.aN &= state.x;
        state.aq = state.aj & ~state.cE;

        state.aq |= state.p;
        state.aq ^= state.U;
        state.U = state.aj & ~state.aW;

        state.U ^= state.bZ;
        state.n = state.aj & state.cp;
        state.n ^= state.aW;

        state.n |= state.F;
        state.bV = state.aj & ~state.bV;
        state.bV ^= state.bA;

        // cd absorbs bV, then cd, aI, y and S generate a dense group of masks. aI and cd are
        // themselves overwritten inside the group, so each read sees the value from the statement
        // before it.
        state.cd ^= state.bV;
        state.bV = state.cd & state.aI;
        state.bV &= ~state.y;

        state.bV ^= state.aI;
        state.g ^= state.bV;
        state.bA = state.aI & ~state.cd;

        state.bA &= ~state.y;
        state.bA ^= state.aI;
        state.bH = state.cd & ~state.aI;

        state.bm = state.bH & ~state.y;
        state.bm ^= state.bH;
        state.by ^= state.bm;

        state.bm = state.y | state.bH;
        state.bm ^= state.aI;
        state.bH = state.y | state.bH;

        state.aB = state.cd | state.aI;
        state.aB ^= state.y;
        state.aB &= state.S;

        state.bc = state.cd & ~state.y;
        state.bc ^= state.aI;
        state.bW = state.S | state.bc;

        state.bW ^= state.bV;
        state.bV = state.bc & ~state.S;
        state.bV ^= state.aI;

        state.aB ^= state.bc;
        state.bc = ~state.cd;
        state.aC = state.cd ^ state.aI;

        state.cD ^= state.aC;
        state.ah = state.S | state.cD;
        state.ah ^= state.bH;

        state.cD &= ~state.S;
        state.bH = state.y | state.aC;
        state.bH ^= state.cd;

        state.q = state.S | state.bH;
        state.q ^= state.aI;
        state.bH = state.S | state.bH;

        state.bH ^= state.bm;
        state.bm = state.y | state.aC;
        state.bm ^= state.aI;

        state.aI = state.bm & ~state.S;
        state.aI ^= state.bm;
        state.bm = state.aC ^ state.y;

        state.d ^= state.bm;
        state.bm = state.aC & ~state.y;
        state.bm ^= state.cd;

        state.cD ^= state.bm;
        state.aC &= state.S;
        state.aC ^= state.ao;

        state.cd &= ~state.S;
        state.cd ^= state.bA;
        state.bS = state.aj & ~state.bS;

        state.bS ^= state.cq;
        // c absorbs bS. The new c, together with bF, y, bb, k, bT and O, drives the masks whose
        // results are XORed into T, bR, ae and bE.
        state.c ^= state.bS;
        state.bS = state.bb & state.c;

        state.bS ^= state.af;
        state.cq = state.bF & state.c;
        state.aX = state.c | state.aX;

        state.aX ^= state.bo;
        state.bA = state.c & ~state.y;
        state.ao = state.bA ^ state.bF;

        state.bm = state.bF & state.bA;
        state.bm = state.bA ^ state.bm;
        state.bm &= state.bT;

        state.bA = state.bx & ~state.c;
        state.bA ^= state.bJ;
        state.ax = state.c | state.at;

        state.ax = state.k & ~state.ax;
        state.ct ^= state.c;
        state.ba = state.ct ^ state.ba;

        state.ba = state.k & ~state.ba;
        state.ba ^= state.bS;
        state.bS = state.c | state.bx;

        state.bS ^= state.bx;
        state.bR ^= state.bS;
        state.bR = state.k & state.bR;

        state.ct = state.c | state.y;
        state.cn = state.bF & ~state.ct;
        state.cn ^= state.ct;

        state.cn = state.bT | state.cn;
        state.bm ^= state.ct;
        state.bq = state.bF & state.ct;

        state.aZ = state.bT | state.ct;
        state.z = state.bF & state.ct;
        state.z = state.y ^ state.z;

        state.cn ^= state.z;
        state.cn &= ~state.O;
        state.ct &= ~state.y;

        state.z = state.bo & ~state.c;
        state.z ^= state.af;
        state.bP = state.bb & ~state.z;

        state.az = state.bb & state.z;
        state.bd = ~state.c;
        state.cG = state.c | state.bx;

        state.cG ^= state.at;
        state.cG = state.bb & state.cG;
        state.cG ^= state.aX;

        state.aX = state.c | state.bF;
        state.aX ^= state.bx;
        state.co = state.bb & ~state.aX;

        state.ak = state.y & ~state.c;
        state.cH = state.bF & state.ak;
        state.cH &= ~state.bT;

        state.cI = state.bT | state.ak;
        state.cI ^= state.ao;
        state.ao = state.bF & state.ak;

        state.ak &= state.bT;
        state.cJ = state.bJ & ~state.c;
        state.cJ = state.k & ~state.cJ;

        state.cK = state.c ^ state.y;
        state.cL = state.cK & ~state.bT;
        state.cM = state.bF & ~state.cK;

        state.cM ^= state.y;
        state.ak ^= state.cM;
        state.ak |= state.O;

        state.ak ^= state.bm;
        state.ao ^= state.cK;
        state.cL ^= state.ao;

        state.cL &= ~state.O;
        state.ao = state.bx & ~state.c;
        state.ao ^= state.af;

        state.ao &= state.bb;
        state.ao ^= state.z;
        state.ax ^= state.ao;

        state.ax |= state.I;
        state.af &= ~state.c;
        state.az ^= state.af;

        state.at |= state.c;
        state.at ^= state.bF;
        state.ao = state.at | state.bb;

        state.ao ^= state.z;
        state.cJ ^= state.ao;
        state.ax ^= state.cJ;

        state.T ^= state.ax;
        state.bP ^= state.at;
        state.bx &= ~state.c;

        state.bx ^= state.bF;
        state.co ^= state.bx;
        state.bx &= ~state.bb;

        state.bx ^= state.aX;
        state.bR ^= state.bx;
        state.bR |= state.I;

        state.bx = state.c & state.y;
        state.aX = state.bT | state.bx;
        state.aX ^= state.t;

        state.aX |= state.O;
        state.bq ^= state.bx;
        state.t = state.bF & state.bx;

        state.at = state.O | state.t;
        state.aX ^= state.t;
        state.t = state.bF & ~state.bx;

        state.t ^= state.c;
        state.t &= ~state.bT;
        state.t ^= state.bq;

        state.bq = state.bF & ~state.bx;
        state.bq |= state.bT;
        state.bq ^= state.cK;

        state.at ^= state.bq;
        state.cq ^= state.bx;
        state.bq = state.bF & ~state.bx;

        state.bq ^= state.y;
        state.cH ^= state.bq;
        state.cH &= ~state.O;

        state.cH ^= state.cI;
        state.bx = state.y & ~state.bx;
        state.bx = state.bF & ~state.bx;

        state.bx ^= state.ct;
        state.bx = state.bT & ~state.bx;
        state.ct = state.bF & state.c;

        state.ct ^= state.c;
        state.ct &= ~state.bT;
        state.ct ^= state.cq;

        state.cq = state.bF & ~state.c;
        state.cq ^= state.bF;
        state.y = state.cq & ~state.bb;

        state.y ^= state.bS;
        state.y = state.k & ~state.y;
        state.y ^= state.cG;

        state.bR ^= state.y;
        state.bR ^= state.N;
        state.cq = state.bb & state.cq;

        state.cq ^= state.bA;
        state.cq &= state.k;
        state.cq ^= state.co;

        state.cq &= ~state.I;
        state.cq ^= state.ba;
        state.ae ^= state.cq;

        // ae is XORed with cq and then inverted. Since ~(ae ^ cq) equals ae ^ ~cq, this is the
        // same as XORing in the complement of cq. For ae=1100 and cq=1010 the XOR gives 0110, and
        // in the low four bits the stored result is 1001.
        state.ae = ~state.ae;
        state.bo &= ~state.c;
        state.bo ^= state.A;

        state.bY ^= state.bo;
        state.bY = state.k & ~state.bY;
        state.bY ^= state.bP;

        state.bP = state.bF & state.c;
        state.bP ^= state.cK;
        state.bx ^= state.bP;

        state.cn ^= state.bx;
        state.aZ ^= state.bP;
        state.aZ &= ~state.O;

        state.aZ ^= state.ct;
        state.bT = state.bP & ~state.bT;
        state.bT ^= state.cM;

        state.bT |= state.O;
        state.bT ^= state.t;
        state.c ^= state.bJ;

        state.c = state.bb & ~state.c;
        state.c ^= state.af;
        state.c &= state.k;

        state.c ^= state.az;
        state.c |= state.I;
        state.c ^= state.bY;

        state.bE ^= state.c;
        state.bG = state.aj & ~state.bG;
        state.aD = state.aj & ~state.aD;

        state.aD ^= state.h;
        state.aD |= state.F;
        state.aD ^= state.aU;

        state.aD = state.x & ~state.aD;
        state.aU = state.aj & ~state.h;
        state.c = state.aU & ~state.p;

        state.c ^= state.aj;
        state.n ^= state.c;
        state.n = state.x & ~state.n;

        state.aU |= state.p;
        state.b &= state.aj;
        state.b ^= state.N;

        state.b &= state.p;
        state.N = state.aj & ~state.bZ;
        state.N ^= state.h;

        state.N |= state.p;
        state.N ^= state.aQ;
        state.N |= state.F;

        state.N ^= state.aq;
        state.aD ^= state.N;
        // Y absorbs aD, and aD is then reused to hold the complement of the new Y.
        state.Y ^= state.aD;

        state.aD = ~state.Y;
        state.bZ ^= state.aj;
        state.aU ^= state.bZ;

        state.bg = state.aj & ~state.bg;
        state.bg ^= state.aA;
        state.w ^= state.bg;

        state.cF = state.w & ~state.cF;
        state.cF ^= state.bM;
        state.aM = state.w & ~state.aM;

        state.aM ^= state.aO;
        state.aM &= state.E;
        state.W &= state.w;

        state.W ^= state.bw;
        state.aM ^= state.W;
        state.ad ^= state.aM;

        // The same XOR-then-complement pattern finishes ad, Z, h, cf, cb, bz, aF, bH and aX. In
        // each case the field ends as its old value XORed with the complement of the computed
        // term.
        state.ad = ~state.ad;
        state.bv &= state.w;
        state.bv ^= state.bp;

        state.aH &= state.w;
        state.aH ^= state.R;
        state.aH = state.E & ~state.aH;

        state.aH ^= state.cF;
        state.D ^= state.aH;
        state.ch = state.w & ~state.ch;

        state.ch ^= state.cy;
        state.aw = state.w & ~state.aw;
        state.aw ^= state.ai;

        state.aw &= state.E;
        state.aw ^= state.ch;
        state.bi ^= state.aw;

        state.bI &= state.w;
        state.bI ^= state.bB;
        state.bI = state.E & ~state.bI;

        state.bI ^= state.bv;
        state.Z ^= state.bI;
        state.Z = ~state.Z;

        state.aY &= state.aj;
        state.aY ^= state.B;
        // e absorbs aY. The new e then gates ca, r, bk, bO, aV, bL, cz and cB, and these results
        // are XORed into h, cf, V and v.
        state.e ^= state.aY;

        state.ca = state.e & ~state.ca;
        state.ca ^= state.au;
        state.r &= state.e;

        state.r ^= state.Q;
        // Y at this point is the value after absorbing aD. Y is reassigned further down from bX,
        // ac and cx, so this OR must happen before that.
        state.r |= state.Y;
        state.bk = state.e & ~state.bk;

        state.bk ^= state.bQ;
        state.bk &= ~state.Y;
        state.bO = state.e & ~state.bO;

        state.bO ^= state.cv;
        state.r ^= state.bO;
        state.h ^= state.r;

        state.h = ~state.h;
        state.aV = state.e & ~state.aV;
        state.aV ^= state.H;

        state.bL &= state.e;
        state.bL ^= state.cj;
        state.bL |= state.Y;

        state.bL ^= state.ca;
        state.cf ^= state.bL;
        state.cf = ~state.cf;

        state.cz = state.e & ~state.cz;
        state.cz ^= state.a;
        state.bk ^= state.cz;

        state.V ^= state.bk;
        state.cB &= state.e;
        state.cB ^= state.ck;

        state.cB |= state.Y;
        state.cB ^= state.aV;
        state.v ^= state.cB;

        state.cB = state.aj & ~state.aW;
        state.cB ^= state.aW;
        state.cu ^= state.cB;

        state.cu &= ~state.F;
        state.cu ^= state.av;
        state.cu = state.x & ~state.cu;

        state.b ^= state.cB;
        state.b |= state.F;
        state.b ^= state.bj;

        state.cu ^= state.b;
        // ac absorbs cu, and the following group splits ac against S, E, cx, ay, bf and ag. S is
        // read several times here before it is overwritten near the end of the group, so reads on
        // either side of that point see different data.
        state.ac ^= state.cu;
        state.cu = state.S ^ state.ac;

        state.b = state.ac | state.s;
        state.b ^= state.ag;
        state.b |= state.cx;

        state.bj = state.ac | state.E;
        state.bj ^= state.ag;
        state.M ^= state.bj;

        state.bj = state.ay & ~state.ac;
        state.cr ^= state.bj;
        state.cr |= state.ci;

        state.av = state.ac | state.ay;
        state.av ^= state.E;
        state.aW = state.ag & ~state.ac;

        state.s = state.ac | state.s;
        state.s ^= state.S;
        state.aV = state.cx | state.s;

        state.cb ^= state.s;
        state.cb |= state.ci;
        state.Y = state.bX & ~state.ac;

        state.Y &= ~state.cx;
        state.Y |= state.ci;
        state.ck = state.ac | state.E;

        state.ck ^= state.aS;
        state.aS = state.ay & ~state.ac;
        state.aS ^= state.ay;

        state.aS |= state.cx;
        state.bk = state.E & ~state.ac;
        state.aS ^= state.bk;

        state.bk = state.ac | state.E;
        state.bk ^= state.E;
        state.bk &= ~state.cx;

        state.bk ^= state.aW;
        state.aW = state.bf & ~state.ac;
        state.aW ^= state.bf;

        state.cz = state.cx | state.aW;
        state.cz ^= state.cu;
        state.cu = state.S & ~state.ac;

        state.cu ^= state.E;
        state.b ^= state.cu;
        state.Y ^= state.b;

        state.cu &= state.cx;
        state.cu ^= state.bj;
        state.cb ^= state.cu;

        state.cb &= ~state.X;
        // S changes only after the reads of the old S above. It then takes three successive
        // values: (S | ac) ^ ay, which aV absorbs; a value built from ac | ay, cx, s, ci and bk,
        // which cb absorbs; and finally ~ac.
        state.S |= state.ac;
        state.S ^= state.ay;

        state.aV ^= state.S;
        state.S = state.ac | state.ay;
        state.S &= ~state.cx;

        state.S ^= state.s;
        state.S |= state.ci;
        state.S ^= state.bk;

        state.cb ^= state.S;
        state.cb ^= state.aj;
        state.cb = ~state.cb;

        state.S = ~state.ac;
        state.bk = state.ay & ~state.ac;
        state.bk ^= state.bX;

        state.bX = state.cx | state.bk;
        state.bX ^= state.aW;
        state.bX &= ~state.ci;

        state.bX ^= state.M;
        state.bk &= ~state.cx;
        state.bk ^= state.ck;

        state.bk &= ~state.ci;
        state.bk ^= state.cz;
        state.cz = state.bf & ~state.ac;

        state.cz ^= state.ag;
        state.cg ^= state.cz;
        state.cg |= state.ci;

        state.cg ^= state.aS;
        state.cg |= state.X;
        state.cg ^= state.bX;

        // j absorbs cg, br absorbs cr and bz absorbs bt. These three are XOR updates of fields
        // read much earlier in the round, so the next call sees their new values.
        state.j ^= state.cg;
        state.cx = state.cz & ~state.cx;
        state.cx ^= state.av;

        state.cr ^= state.cx;
        state.cr &= ~state.X;
        state.cr ^= state.bk;

        state.br ^= state.cr;
        state.ay = state.ac | state.ay;
        state.ay ^= state.bf;

        state.bt ^= state.ay;
        state.bt &= ~state.ci;
        state.bt ^= state.aV;

        state.bt |= state.X;
        state.bt ^= state.Y;
        state.bz ^= state.bt;

        state.bz = ~state.bz;
        state.cB |= state.p;
        state.cB &= ~state.F;

        state.cB ^= state.aU;
        state.n ^= state.cB;
        // G absorbs n. The new G then gates cL, bH, bW, cd, aZ, aI, ah, ak, q, bV and aX, and
        // their results are XORed into L, aL, aF, P, ap and aG.
        state.G ^= state.n;

        state.cL |= state.G;
        state.cL ^= state.bT;
        state.L ^= state.cL;

        state.bH = state.G & ~state.bH;
        state.bH ^= state.g;
        state.bH = state.ci & ~state.bH;

        state.bW &= state.G;
        state.bW ^= state.aB;
        state.bW &= ~state.ci;

        state.cd &= state.G;
        state.cd |= state.ci;
        state.aZ |= state.G;

        state.aZ ^= state.cn;
        state.aL ^= state.aZ;
        state.aI = state.G & ~state.aI;

        state.aI ^= state.d;
        state.bW ^= state.aI;
        state.aF ^= state.bW;

        state.aF = ~state.aF;
        state.bH ^= state.aI;
        state.bH ^= state.F;

        state.bH = ~state.bH;
        state.ah &= state.G;
        state.ah ^= state.cD;

        state.cd ^= state.ah;
        state.P ^= state.cd;
        state.ak &= ~state.G;

        state.ak ^= state.cH;
        state.ap ^= state.ak;
        state.q = state.G & ~state.q;

        state.q ^= state.by;
        state.ci = state.q & ~state.ci;
        state.bV = state.G & ~state.bV;

        state.bV ^= state.aC;
        state.ci ^= state.bV;
        state.aG ^= state.ci;

        state.aX &= ~state.G;
        state.aX ^= state.at;
        state.aX ^= state.p;

        state.aX = ~state.aX;
        state.cp &= state.aj;
        state.cp ^= state.cE;

        state.cE = state.cp & ~state.p;
        state.cE ^= state.bG;
        // F becomes cE & ~F and then absorbs cp. Every earlier read of F in this round saw the
        // value from before this point, and F is overwritten again with aP & bK shortly after.
        state.F = state.cE & ~state.F;

        state.cp |= state.p;
        state.cp ^= state.U;
        state.F ^= state.cp;

        state.aN ^= state.F;
        // bK absorbs aN, and the final group combines bK with be, bs, aP, u, m, cc and e to update
        // aN, cC, l and aT.
        state.bK ^= state.aN;
        state.aN = state.be & ~state.bK;

        state.aR &= ~state.bK;
        state.aR ^= state.u;
        state.aR &= state.bs;

        state.F = state.aP & state.bK;
        state.cp = state.F & ~state.bs;
        state.cp = state.be & state.cp;

        state.cp = state.bC & ~state.cp;
        state.U = state.C & ~state.bK;
        state.U ^= state.u;

        // p = bs | bK, so cE = p & ~be keeps the bits of bs or bK outside be, and p then gains be.
        // For bs=1100, bK=1010 and be=0110: p is 1110, cE is 1000, and p becomes 1110 again.
        state.p = state.bs | state.bK;
        state.cE = state.p & ~state.be;
        state.p |= state.be;

        state.bG = state.u & ~state.bK;
        state.bG = state.ar ^ state.bG;
        state.bG = state.bs & ~state.bG;

        state.aj = state.m & ~state.bK;
        state.aj = state.u ^ state.aj;
        state.aj |= state.bs;

        state.aj ^= state.cc;
        state.aj = state.e & ~state.aj;
        state.at = state.bK | state.u;

        state.at ^= state.cc;
        state.ci = state.at & ~state.bs;
        state.ci ^= state.U;

        state.aR ^= state.at;
        state.aj ^= state.aR;
        state.aR = state.aP & ~state.bK;

        state.at = state.aR & ~state.bs;
        state.at ^= state.F;
        state.aN ^= state.at;

        state.at = state.be & state.aR;
        state.U = state.aR & ~state.bs;
        state.cC ^= state.U;

        state.cC = state.bC & state.cC;
        state.cC ^= state.cE;
        state.cC = state.cC & ~state.am;

        state.aR ^= state.bs;
        state.aR ^= state.be;
        state.cE = state.bK | state.cc;

        state.cE ^= state.u;
        state.U = state.bK | state.u;
        state.U = state.K ^ state.U;

        state.U &= ~state.bs;
        state.bV = state.bK | state.m;
        state.bV = state.u ^ state.bV;

        state.bV = state.bs & ~state.bV;
        state.bV = state.cc ^ state.bV;
        state.bV = state.e & state.bV;

        state.aC = state.bK & ~state.bs;
        state.aC ^= state.F;
        state.K &= ~state.bK;

        state.K = state.bs | state.K;
        state.K = state.cE ^ state.K;
        state.bV = state.K ^ state.bV;

        state.cc = state.bK | state.cc;
        state.cc = state.m ^ state.cc;
        state.U = state.cc ^ state.U;

        state.U = state.e & state.U;
        state.U = state.ci ^ state.U;
        // ci and U from the preceding steps are combined with bu and aj, so that l absorbs aj ^ (U
        // & bu) and aT absorbs aj ^ (bu | U). For U=1100, bu=1010 and aj=0000, these terms are
        // 1000 and 1110.
        state.ci = state.U & state.bu;

        state.ci = state.aj ^ state.ci;
        state.l = state.ci ^ state.l;
        state.U = state.bu | state.U;

        state.U = state.aj ^ state.U;
        state.aT = state.U ^ state.aT;
        state.bG = state.cc ^ state.bG;

        state.bG = state.e & ~state.bG;
        // The round ends by leaving cc as bs | bK and U as the complement of bK. Both stay in the
        // shared state for whatever reads it next.
        state.cc = state.bs | state.bK;
        state.U = ~state.bK;

    }

}
