/*
 * Runs a fixed, straight-line network of AND, OR, XOR and NOT over the fields of one CipherState.
 * It reads fields set by earlier code and rewrites many of them in place. Only bitwise operators
 * appear and nothing is shifted or added, so bit k of every result depends only on bit k of its
 * inputs, and each bit position evaluates the same boolean function on its own. Many fields serve
 * as scratch that is overwritten and reused, while others such as h, L, p, t and af take XOR
 * updates that later steps read back, so the statement order is the computation itself and cannot
 * be rearranged. The byte arrays passed to transform are never read or written.
 */
package unnamed;

/**
 * One step of a bitsliced boolean circuit over the fields of the shared state.
 */
final class StateMixer implements BlockTransform
{
    /**
     * Holds all the working data: transform takes every input from this object's fields and writes
     * every output back to them, so any other holder of the same CipherState sees the changed
     * values once transform returns.
     */
    private final CipherState cipherState;

    /**
     * Keeps the given reference rather than a copy, so the mixer and its creator share one
     * CipherState; null is not checked here and would only fail with a NullPointerException at the
     * first field access in transform.
     */
    StateMixer(CipherState cipherState)
    {
        this.cipherState = cipherState;
    }

    /**
     * Updates the shared state in place; both arguments are unused.
     */
    @Override
    public final void transform(final byte[] p1,
                                final byte[] ignored)
    {
// Neither array parameter is dereferenced, so null arrays are accepted; every read and write below
// goes through this single reference to the shared state.
CipherState state = cipherState;
// The operator &~ is AND with the complement of the right operand; for example, D = 1100 and T =
// 1010 in binary give bo = 0100, which is then folded into bT.
state.bo = state.D &~ state.T;
state.bT ^= state.bo;
// bo keeps (ab | T) ^ aZ untouched until it is later combined as L & ~bo, after L has taken its
// XOR update.
state.bo = state.ab | state.T;
state.bo ^= state.aZ;
// aK = T ^ D feeds bL and az now and is held unchanged until it is widened to L | aK once L has
// been updated.
state.aK = state.T ^ state.D;
state.bL = state.aK ^ state.ab;
state.az = state.aK &~ state.ab;
// With bJ = T & D, bK reduces to T & D & ab: for a bit with bJ = 1 and ab = 1, bJ & ~ab is 0 and
// the XOR with bJ gives 1; with ab = 0 it gives 1 ^ 1 = 0.
state.bJ = state.T & state.D;
state.bK = state.bJ &~ state.ab;
state.bK ^= state.bJ;
// cd and bi start from the same OR, ab | bJ; only cd is XORed with aZ, and both are later combined
// with the updated L.
state.cd = state.ab | state.bJ;
state.cd ^= state.aZ;
state.bi = state.ab | state.bJ;
// Since bJ = T & D, D & ~bJ equals D & ~T: D = 1, T = 1 gives 0 and D = 1, T = 0 gives 1. ap then
// builds (ab | ba) ^ aZ from it.
state.ba = state.D &~ state.bJ;
state.ap = state.ab | state.ba;
state.ap ^= state.aZ;
// ci and bz both start from bJ & ~ab, the value bK had before its XOR, and differ only in the
// final XOR with T or with D.
state.ci = state.bJ &~ state.ab;
state.ci ^= state.T;
state.bz = state.bJ &~ state.ab;
state.bz ^= state.D;
// =~ is plain assignment followed by unary complement, which binds tighter than &, so this
// computes (~I) & aE; every =~ below reads the same way.
state.aE =~state.I & state.aE;
state.aE ^= state.aV;
// au is scratch here: Y & ~((I | au) ^ aW), XORed with aE, is the change applied to h.
state.au = state.I | state.au;
state.au ^= state.aW;
state.au = state.Y &~ state.au;
state.au ^= state.aE;
state.h ^= state.au;
// au is rebuilt as (A & I) ^ c and passed down a chain of XOR updates, bD into av, av into aH and
// aH into z, so z absorbs the combined change of all four.
state.au = state.A & state.I;
state.au ^= state.c;
state.bD ^= state.au;
state.av ^= state.bD;
state.aH ^= state.av;
state.z ^= state.aH;
// The new z is read at once; (z | r) ^ r equals z & ~r, so bD ends as H & ~(z & ~r) and is then
// masked by ~j.
state.aH = state.r &~ state.z;
state.av = state.z | state.r;
state.bD = state.z | state.r;
state.bD ^= state.r;
state.bD = state.H &~ state.bD;
state.bD =~state.j & state.bD;
state.bc = state.z | state.bc;
// bn is updated and passed into bC and then into af; bC is overwritten right after with af & P, so
// its XOR result exists only to update af.
state.bn =~state.I & state.bn;
state.bn ^= state.bZ;
state.bC ^= state.bn;
state.af ^= state.bC;
state.bC = state.af & state.P;
state.bR ^= state.bC;
state.bR = state.bR | state.d;
state.bR ^= state.af;
// (H & bC) ^ bC equals bC & ~H: with bC = 1 and H = 0 it gives 0 ^ 1 = 1, and with H = 1 it gives
// 0.
state.bn = state.H & state.bC;
state.bn ^= state.bC;
state.aY ^= state.bn;
state.aY = state.z | state.aY;
// Because bC = af & P, P & ~bC equals P & ~af, the same value aW gets a few steps later.
state.bn = state.P &~ state.bC;
// bZ and au take the same value, H & ~bn; au is then narrowed to d & ~au, while bZ is held until
// it is XORed with ao.
state.bZ = state.H &~ state.bn;
state.au = state.H &~ state.bn;
state.au = state.d &~ state.au;
state.aE = state.bn ^ state.H;
state.aW = state.P &~ state.af;
state.aW = state.H & state.aW;
state.aV = state.d &~ state.aW;
state.bp ^= state.af;
state.aw = state.bp | state.d;
state.aw = state.z | state.aw;
state.aw ^= state.bp;
state.aw = state.X | state.aw;
// bp is reused: it has just absorbed af and been read into aw, and now holds H & af for ae and aD.
state.bp = state.H & state.af;
state.ae = state.bp &~ state.d;
// bu = af & ~P is folded into bY; bu then becomes z | (d & bY) and, after an XOR with bZ, a mask
// by ~X and an XOR with bc, updates a.
state.bu = state.af &~ state.P;
state.bY ^= state.bu;
state.bu = state.d & state.bY;
state.bu = state.z | state.bu;
// bI = af | P and ao = af ^ P are read by many steps below, so both must come after the update of
// af.
state.bI = state.af | state.P;
state.ao ^= state.bI;
state.au ^= state.ao;
state.aY ^= state.au;
state.aV ^= state.bI;
state.aV =~state.z & state.aV;
state.au = state.d &~ state.af;
state.ao = state.af ^ state.P;
// aD is built in layers, each an AND or OR with H, d, z or X followed by an XOR, and its final
// value is applied to bb.
state.aD = state.H & state.ao;
state.aD ^= state.bn;
state.aD = state.d &~ state.aD;
state.aD ^= state.bp;
state.aD =~state.z & state.aD;
state.aD ^= state.ae;
state.aD = state.X | state.aD;
state.aD ^= state.aY;
state.bb ^= state.aD;
state.bN ^= state.ao;
state.bN ^= state.d;
// bZ is recomputed three times from ao, d and H: the first result goes into bc, the second into aV
// and the third into bu.
state.bZ ^= state.ao;
state.bZ =~state.d & state.bZ;
state.bZ ^= state.aE;
state.bc ^= state.bZ;
state.bZ = state.d & state.ao;
state.bZ ^= state.aE;
state.aV ^= state.bZ;
state.bZ = state.H & state.ao;
state.bZ ^= state.bC;
state.bZ = state.bZ | state.d;
state.bZ ^= state.bY;
state.bu ^= state.bZ;
state.bu =~state.X & state.bu;
state.bu ^= state.bc;
state.a ^= state.bu;
state.bu = state.H &~ state.ao;
state.bu ^= state.bI;
state.bu = state.bu | state.d;
state.bu ^= state.aW;
state.bu =~state.z & state.bu;
state.bu ^= state.bN;
state.aw ^= state.bu;
state.o ^= state.aw;
state.bO ^= state.ao;
state.au ^= state.bO;
state.au = state.z | state.au;
state.au ^= state.bR;
state.au = state.au | state.X;
state.au ^= state.aV;
// K takes its update here, and au is immediately reset to g | K from the new K, so this pair must
// stay in order.
state.K ^= state.au;
state.au = state.g | state.K;
// W is updated from ah and then serves as a shared mask: as, bU, bB, aP, bd, bh and bl each become
// a combination with W followed by an XOR.
state.ah = state.bA | state.ah;
state.ah ^= state.s;
state.W ^= state.ah;
state.as = state.as & state.W;
state.as ^= state.bt;
state.bU =~state.bU & state.W;
state.bU ^= state.bs;
state.bU =~state.aI & state.bU;
state.bB =~state.bB & state.W;
state.bB ^= state.bX;
state.aP =~state.aP & state.W;
state.aP ^= state.bk;
state.aP = state.aI | state.aP;
state.aP ^= state.as;
// L takes its update here. The long run that follows mixes the new L with f, v, D, h and aj; L is
// updated again much later, so reads on either side of that see different values.
state.L ^= state.aP;
state.aP = state.L | state.aZ;
state.aP ^= state.cb;
state.aP = state.h &~ state.aP;
state.bL ^= state.L;
state.cb = state.L &~ state.bQ;
state.cb ^= state.bK;
state.as = state.cb & state.h;
state.as ^= state.cb;
state.as = state.aj &~ state.as;
state.bi = state.L | state.bi;
state.bi ^= state.az;
state.bi = state.h & state.bi;
state.cd =~state.L & state.cd;
state.cd ^= state.aL;
state.cd = state.h &~ state.cd;
state.bo = state.L &~ state.bo;
state.bo ^= state.bQ;
state.cd ^= state.bo;
state.cc =~state.L & state.cc;
state.cc ^= state.ab;
state.aP ^= state.cc;
state.aP = state.aj & state.aP;
state.bK =~state.L & state.bK;
state.bK ^= state.bJ;
state.bK = state.h &~ state.bK;
state.bK ^= state.bL;
state.aP ^= state.bK;
state.c ^= state.aP;
// aP, bK, cc and bo all start as bF | c, and bL is bF & ~c; (c | bF) ^ bF reduces bo to c & ~bF,
// so c = 1 and bF = 0 gives 1.
state.aP = state.bF | state.c;
state.bK = state.bF | state.c;
state.bL = state.bF &~ state.c;
state.cc = state.bF | state.c;
state.bo = state.c | state.bF;
state.bo ^= state.bF;
state.aZ = state.L | state.aZ;
state.aZ ^= state.bT;
state.ap = state.L | state.ap;
state.ap ^= state.bQ;
state.bi ^= state.ap;
state.ap = state.v &~ state.L;
state.bQ =~state.L & state.bQ;
state.bQ ^= state.ci;
state.ci = state.L | state.f;
state.bT = state.v & state.ci;
state.aL = state.v & state.ci;
state.ci =~state.f & state.ci;
state.bT ^= state.ci;
state.bT = state.D &~ state.bT;
state.ci = state.v &~ state.L;
// cb = v & L, XORed with aL = L & f, gives cb = L & (v ^ f) before it is masked with D.
state.cb = state.v & state.L;
state.bk = state.f &~ state.L;
state.aL ^= state.bk;
state.aX ^= state.aL;
state.aX = state.aG & state.aX;
state.bk = state.v & state.bk;
state.bk ^= state.f;
state.aL = state.L & state.f;
state.cb ^= state.aL;
state.cb = state.D &~ state.cb;
state.cb ^= state.bk;
state.bX = state.v & state.aL;
state.bX = state.D &~ state.bX;
state.bX ^= state.bq;
state.aX ^= state.bX;
// bX must read aX before the next step narrows aX to br & aX; swapping these two steps changes bX.
state.bX = state.aX | state.br;
state.aX = state.br & state.aX;
state.bq = state.v &~ state.aL;
state.bq = state.D &~ state.bq;
state.bs = state.v &~ state.aL;
state.bs ^= state.L;
state.aS ^= state.bs;
state.aS = state.aG &~ state.aS;
state.ci ^= state.aL;
state.bs = state.D & state.ci;
state.bs ^= state.bk;
state.bs = state.aG &~ state.bs;
state.ci = state.D & state.ci;
state.aL = state.f &~ state.aL;
state.ap ^= state.aL;
state.ci ^= state.ap;
state.ci = state.aG &~ state.ci;
state.ci ^= state.cb;
state.aL = state.v &~ state.aL;
state.aL ^= state.L;
state.bT ^= state.aL;
state.aS ^= state.bT;
state.bT = state.aS | state.br;
state.bT ^= state.ci;
state.bT ^= state.W;
// cc still holds bF | c here, so this yields ~(bF | c) & bT.
state.cc =~state.cc & state.bT;
state.aS = state.br & state.aS;
state.aS ^= state.ci;
state.I ^= state.aS;
state.aS =~state.I & state.bo;
state.bq ^= state.aL;
state.bs ^= state.bq;
state.aX ^= state.bs;
state.aa ^= state.aX;
state.bX ^= state.bs;
state.ak ^= state.bX;
// (~a & ak) ^ a equals a | ak: a = 1 gives 0 ^ 1 = 1, and a = 0 gives ak.
state.bX =~state.a & state.ak;
state.bX ^= state.a;
state.bs = state.a & state.ak;
state.aK = state.L | state.aK;
state.aK ^= state.bz;
state.aK = state.h &~ state.aK;
state.aK ^= state.bQ;
state.as ^= state.aK;
state.w ^= state.as;
state.aU = state.L | state.aU;
state.aU ^= state.az;
state.aU = state.h &~ state.aU;
state.aU ^= state.ba;
state.aU = state.aj &~ state.aU;
state.aU ^= state.bi;
state.e ^= state.aU;
// With e just updated, these form the combinations of e and u. bi = ~aU & u reduces to u & ~e, the
// same as as, and aX = ~u & (u | e) reduces to e & ~u, the same as ba.
state.aU = state.e & state.u;
state.bi =~state.aU & state.u;
state.ba = state.e &~ state.u;
state.az =~state.K & state.ba;
state.as =~state.e & state.u;
state.aK = state.K & state.as;
state.bQ = state.u ^ state.e;
state.bz = state.u | state.e;
state.aX =~state.u & state.bz;
state.bJ = state.L | state.bJ;
state.bJ ^= state.bj;
state.bJ = state.bJ & state.h;
state.bJ ^= state.aZ;
state.bJ = state.bJ & state.aj;
state.bJ ^= state.cd;
state.q ^= state.bJ;
state.bd =~state.bd & state.W;
state.bd ^= state.n;
state.bd = state.aI | state.bd;
state.bh = state.W & state.bh;
state.bh ^= state.bg;
state.bU ^= state.bh;
state.p ^= state.bU;
// bU = p ^ N uses p right after its update; p is updated again later, so the values derived here
// must stay ahead of that second update.
state.bU = state.p ^ state.N;
state.bh = state.bU & state.F;
state.bh ^= state.bV;
state.at ^= state.bh;
state.bh = state.p &~ state.aj;
state.bV = state.aj | state.bh;
state.bV =~state.N & state.bV;
// (bh & ~N) ^ bh equals bh & N, so bg becomes p & ~aj & N, then masked by F.
state.bg = state.bh &~ state.N;
state.bg ^= state.bh;
state.bg = state.bg & state.F;
state.n = state.bh ^ state.N;
state.n = state.F & state.n;
state.bh = state.N | state.bh;
state.bJ = state.p ^ state.aj;
state.bG ^= state.bJ;
// cd gets p & ~N twice: the first copy is XORed into aq, and cd is then rebuilt from the same
// expression to start its own chain.
state.cd = state.p &~ state.N;
state.aq ^= state.cd;
state.aq =~state.x & state.aq;
state.cd = state.p &~ state.N;
state.cd ^= state.bJ;
state.cd = state.cd & state.F;
state.cd ^= state.bV;
state.cd = state.x | state.cd;
state.bV = state.p | state.aj;
state.aZ = state.F &~ state.bV;
state.aZ ^= state.bU;
state.aB ^= state.aZ;
state.bV = state.N | state.bV;
state.bV ^= state.p;
state.aZ =~state.p & state.aj;
state.bU =~state.aZ & state.aj;
state.bU = state.N | state.bU;
state.bU ^= state.aZ;
state.bU = state.F & state.bU;
state.bU ^= state.bJ;
state.ce ^= state.bU;
state.ay ^= state.aZ;
state.ay =~state.x & state.ay;
state.ay ^= state.bg;
state.ay = state.h &~ state.ay;
state.ay ^= state.aB;
state.G ^= state.ay;
// ay = G & ~q, so aB = ~ay & G equals G & q: G = 1 and q = 1 give ay = 0 and aB = 1.
state.ay = state.G &~ state.q;
state.aB =~state.ay & state.G;
state.bg = state.a | state.G;
state.bU = state.G & state.q;
state.bJ = state.bU & state.a;
state.bj = state.q | state.G;
state.bq = state.q &~ state.G;
state.aL = state.bq | state.G;
state.ci = state.G ^ state.q;
state.cb = state.ci | state.a;
// aZ still holds ~p & aj here; the OR with N makes the term that updates n and then bM.
state.aZ = state.N | state.aZ;
state.n ^= state.aZ;
state.bM ^= state.n;
state.bM = state.h & state.bM;
state.bM ^= state.ce;
state.Y ^= state.bM;
state.bM = state.p & state.aj;
state.bh = state.bM ^ state.bh;
state.bh = state.F | state.bh;
state.bh ^= state.by;
state.aQ ^= state.bh;
state.aQ = state.aQ & state.h;
state.aQ ^= state.at;
state.C ^= state.aQ;
// C has just been updated; these combinations of C, g and K are read again after S is updated
// further down.
state.aQ = state.C | state.g;
state.aQ = state.K &~ state.aQ;
state.at = state.C | state.K;
state.bh = state.C | state.g;
state.by = state.g &~ state.C;
state.ce = state.by &~ state.K;
state.by =~state.K & state.by;
state.n = state.g &~ state.C;
state.bM = state.bM &~ state.N;
state.aZ = state.bM & state.F;
state.aZ ^= state.bG;
state.aq ^= state.aZ;
state.aq = state.h &~ state.aq;
state.bM = state.F &~ state.bM;
state.bM ^= state.bV;
state.cd ^= state.bM;
state.aq = state.cd ^ state.aq;
state.ac ^= state.aq;
state.aq =~state.a & state.ac;
state.bl =~state.bl & state.W;
state.bl ^= state.aR;
state.bd ^= state.bl;
state.t ^= state.bd;
// t has just been updated; from here t, d, l, J, aN, aO, bm, bE and bv build the terms that end in
// the updates of Q, M and y.
state.bd = state.d &~ state.t;
state.bd ^= state.bE;
state.bd =~state.l & state.bd;
state.cg = state.t | state.cg;
state.cg ^= state.aN;
state.cg ^= state.l;
state.bl =~state.t & state.aO;
state.bl ^= state.bm;
state.aR = state.t | state.aN;
state.aR = state.d ^ state.aR;
state.be ^= state.aR;
state.aR =~state.t & state.J;
state.aR ^= state.aO;
state.aR = state.l & state.aR;
state.cd = state.t | state.J;
state.cd ^= state.aN;
state.cd = state.l | state.cd;
state.bM = state.t | state.J;
state.bV = state.bm ^ state.t;
state.bV = state.l &~ state.bV;
state.bV ^= state.bM;
state.bV = state.af | state.bV;
state.bM = state.d &~ state.t;
state.bM = state.l | state.bM;
// (~t & bE) ^ bE equals bE & t, and this one value is folded into bw, bd, aR and cf.
state.aZ =~state.t & state.bE;
state.aZ ^= state.bE;
state.bw ^= state.aZ;
state.bw = state.af | state.bw;
state.bd ^= state.aZ;
state.bd = state.af | state.bd;
state.aR ^= state.aZ;
state.aR =~state.af & state.aR;
state.aR ^= state.t;
state.aR = state.B &~ state.aR;
state.cf ^= state.aZ;
state.aZ = state.l | state.t;
state.bV ^= state.aZ;
state.bV = state.B &~ state.bV;
state.aZ =~state.t & state.bm;
state.aZ ^= state.J;
state.aZ = state.aZ & state.l;
state.aZ ^= state.J;
state.aZ = state.af | state.aZ;
state.bG = state.t | state.aN;
state.bE =~state.t & state.bE;
state.bE ^= state.aO;
state.ax ^= state.bE;
state.ax =~state.af & state.ax;
state.ax ^= state.cg;
state.cg =~state.t & state.bv;
state.cg ^= state.d;
state.cg = state.cg & state.l;
state.cg ^= state.bG;
state.bw ^= state.cg;
state.bm =~state.t & state.bm;
state.bm ^= state.aN;
state.aN =~state.bm & state.l;
state.aN ^= state.bl;
state.aZ ^= state.aN;
state.bV ^= state.aZ;
state.Q ^= state.bV;
state.bM ^= state.bm;
state.bd ^= state.bM;
state.aR ^= state.bd;
state.M ^= state.aR;
state.ch = state.t | state.ch;
state.ch ^= state.bv;
state.cd ^= state.ch;
state.cd =~state.af & state.cd;
state.cd ^= state.cf;
state.cd = state.B &~ state.cd;
state.cd ^= state.bw;
state.y ^= state.cd;
// With y updated, this block forms combinations of y, c, bF, bT, G and a; several, such as aP, aL
// and cd, take more than one partial term before their final use.
state.cd = state.c | state.y;
state.aP ^= state.cd;
state.cc ^= state.aP;
state.cc = state.G &~ state.cc;
state.cd = state.bF | state.cd;
state.cd = state.bT | state.cd;
state.aL = state.y & state.aL;
state.aL ^= state.G;
state.bw = state.bF | state.y;
state.cf = state.y & state.bq;
state.bv = state.c ^ state.y;
state.aR = state.bT | state.bv;
state.bd = state.bv &~ state.bF;
state.bd ^= state.c;
state.bM = state.bv ^ state.bF;
state.bm =~state.bF & state.bv;
state.bV = state.y & state.G;
state.bV = state.a | state.bV;
state.bV ^= state.aL;
state.aL =~state.y & state.c;
state.aZ =~state.bF & state.aL;
state.aZ =~state.bT & state.aZ;
state.cd ^= state.aL;
state.cd = state.G &~ state.cd;
state.aN = state.aL | state.y;
state.bl = state.aN ^ state.bF;
state.aZ ^= state.bl;
state.aL =~state.bT & state.aL;
state.aL ^= state.aP;
state.aL = state.G & state.aL;
state.aL ^= state.aZ;
state.aZ = state.y & state.c;
state.aP =~state.bT & state.aZ;
state.aP ^= state.bd;
state.aP = state.G &~ state.aP;
state.bl =~state.bF & state.aZ;
state.bl ^= state.aZ;
state.aR ^= state.bl;
state.aR = state.G &~ state.aR;
state.bl =~state.bT & state.bl;
state.bl ^= state.bw;
state.aP ^= state.bl;
state.aZ = state.bT | state.aZ;
state.aZ ^= state.bM;
state.cd ^= state.aZ;
state.aZ = state.ci ^ state.y;
state.bM =~state.bq & state.y;
state.bM ^= state.bU;
state.bl = state.bU & state.y;
state.cb ^= state.bl;
state.bl =~state.bF & state.y;
state.bK ^= state.y;
state.bw = state.bT &~ state.bK;
state.bw ^= state.bd;
state.aR ^= state.bw;
state.bw =~state.ci & state.y;
state.bw ^= state.ci;
// bj still holds q | G, so ~bj & y gives y & ~(q | G).
state.bj =~state.bj & state.y;
state.bj ^= state.bq;
state.bd =~state.c & state.y;
state.cg =~state.bd & state.y;
state.bG = state.bF | state.cg;
state.bG ^= state.bv;
state.bG =~state.bT & state.bG;
state.bG ^= state.bK;
state.cc ^= state.bG;
state.bm ^= state.cg;
state.bl ^= state.cg;
state.cg =~state.bF & state.bd;
state.cg ^= state.bd;
state.bG =~state.cg & state.G;
state.bK = state.bF | state.bd;
state.bK ^= state.bd;
state.bK = state.bT &~ state.bK;
state.bK ^= state.bv;
state.bG ^= state.bK;
state.bK = state.bT | state.bd;
state.bK ^= state.bl;
state.bK = state.G & state.bK;
state.bK ^= state.cg;
state.bd = state.bF | state.bd;
state.bd ^= state.aN;
state.bd = state.bT | state.bd;
state.bd ^= state.bm;
state.bd ^= state.G;
state.bm =~state.ay & state.y;
state.bm ^= state.aB;
state.aN = state.a | state.bm;
state.aN ^= state.bj;
state.bm = state.a | state.bm;
state.bm ^= state.ay;
state.bj =~state.G & state.y;
state.bj ^= state.bq;
state.bj = state.a | state.bj;
state.bj ^= state.bM;
state.aB =~state.aB & state.y;
state.aB ^= state.ci;
state.aB = state.a | state.aB;
state.aB ^= state.cf;
state.cf =~state.G & state.y;
state.cf ^= state.G;
state.ci =~state.a & state.cf;
state.ci ^= state.y;
state.cf = state.a | state.cf;
state.ay = state.ay & state.y;
state.ay ^= state.G;
state.cf ^= state.ay;
state.bM = state.a | state.ay;
state.bM ^= state.aZ;
state.bq =~state.G & state.y;
state.bq = state.a | state.bq;
state.bq ^= state.bw;
state.bU = state.bU & state.y;
state.bU ^= state.q;
state.bU = state.a & state.bU;
state.bU ^= state.aZ;
// aJ collects ch, is widened by af, takes be, is masked by B and takes ax before it updates S.
state.aJ ^= state.ch;
state.aJ = state.af | state.aJ;
state.aJ ^= state.be;
state.aJ = state.aJ & state.B;
state.aJ ^= state.ax;
state.S ^= state.aJ;
// S has just been updated; S & ~g, g & ~S, S ^ g, g & S and g | S feed the C- and K-masked terms
// that later mix with ai.
state.aJ = state.S &~ state.g;
state.ax = state.g &~ state.S;
state.be =~state.C & state.ax;
state.be ^= state.ax;
state.be =~state.K & state.be;
state.ax =~state.C & state.ax;
state.ax ^= state.aJ;
state.ch =~state.K & state.ax;
state.ax =~state.K & state.ax;
state.aZ = state.S ^ state.g;
state.bw =~state.C & state.aZ;
state.cg = state.g & state.S;
state.bl =~state.cg & state.g;
state.at ^= state.bl;
state.bv = state.C | state.bl;
state.bv ^= state.aJ;
state.bv ^= state.K;
state.bh ^= state.bl;
state.bE =~state.K & state.bh;
state.ax ^= state.bh;
state.n ^= state.cg;
state.ce ^= state.n;
state.aO =~state.C & state.cg;
state.aO =~state.K & state.aO;
state.aO ^= state.bl;
state.bl = state.C | state.cg;
state.ap = state.g | state.S;
state.bk =~state.C & state.ap;
state.bt = state.C | state.ap;
state.bt ^= state.ap;
state.bt ^= state.K;
state.ah = state.C | state.ap;
state.ah ^= state.aJ;
state.au ^= state.ah;
state.ah =~state.C & state.ap;
state.ah ^= state.cg;
state.ah =~state.K & state.ah;
state.aJ =~state.g & state.ap;
state.ch ^= state.aJ;
state.bw ^= state.aJ;
state.by ^= state.bw;
state.bw = state.K &~ state.bw;
state.bw ^= state.bh;
state.bh = state.C | state.aJ;
state.bh ^= state.cg;
state.bE ^= state.bh;
state.bk ^= state.aJ;
state.bk = state.K | state.bk;
state.bk ^= state.n;
state.ap = state.C | state.ap;
state.ap ^= state.aZ;
state.ah ^= state.ap;
// W is rebuilt as (aA & W) ^ ar and feeds aI, which updates b; W is then reused as scratch,
// starting from b ^ r.
state.W = state.aA & state.W;
state.W ^= state.ar;
state.aI = state.W | state.aI;
state.aI ^= state.bB;
state.b ^= state.aI;
// b has just been updated; aI = r & b, so bB = r & ~aI equals r & ~b.
state.aI = state.r & state.b;
state.bB = state.r &~ state.aI;
state.bB = state.z | state.bB;
state.bB = state.H & state.bB;
state.av ^= state.aI;
state.av = state.H &~ state.av;
state.bD ^= state.av;
state.bD = state.al | state.bD;
state.av =~state.z & state.aI;
state.av ^= state.aI;
state.aI = state.H & state.av;
state.av = state.H &~ state.av;
state.W = state.b ^ state.r;
state.ar = state.z | state.W;
// (z | W) ^ W equals z & ~W, and below, (~z & W) ^ W equals z & W; z = 1 and W = 0 give 1 and 0.
state.aA = state.z | state.W;
state.aA ^= state.W;
state.aA = state.H &~ state.aA;
state.ap =~state.z & state.W;
state.ap ^= state.W;
state.aI ^= state.ap;
state.bB ^= state.ap;
state.aH ^= state.W;
state.aA ^= state.aH;
state.aA = state.j | state.aA;
state.aA ^= state.bB;
state.aA = state.al | state.aA;
state.bB = state.H & state.aH;
state.aH =~state.H & state.aH;
state.W = state.z | state.W;
state.W = state.b ^ state.W;
state.ap = state.b &~ state.r;
state.ap ^= state.z;
state.aH ^= state.ap;
state.aZ = state.z | state.b;
state.aZ = state.H &~ state.aZ;
state.aZ ^= state.W;
state.aZ =~state.j & state.aZ;
// W = b | r followed by ~r & W leaves b & ~r, the value ap had before its XOR with z.
state.W = state.b | state.r;
state.n = state.H & state.W;
state.n ^= state.ap;
state.aZ ^= state.n;
state.W =~state.r & state.W;
state.bB ^= state.W;
state.bB = state.j | state.bB;
state.bB ^= state.aI;
state.bB = state.al & state.bB;
state.an = state.b | state.an;
state.an ^= state.aT;
// ai takes its update and then masks a series of terms, each x & ai or ~x & ai followed by an XOR,
// that end in the updates of d, x and f.
state.ai ^= state.an;
state.an = state.M | state.ai;
state.by =~state.by & state.ai;
state.by ^= state.ax;
state.at = state.ai & state.at;
state.at ^= state.be;
state.at = state.at | state.aa;
state.be =~state.w & state.ai;
state.ax = state.w | state.be;
state.aQ =~state.aQ & state.ai;
state.aQ ^= state.bE;
state.bl =~state.bl & state.ai;
state.bl ^= state.ch;
state.bl = state.aa | state.bl;
state.ch = state.w | state.ai;
state.aO = state.ai & state.aO;
state.aO ^= state.bv;
state.at ^= state.aO;
state.d ^= state.at;
state.ah =~state.ah & state.ai;
state.ah ^= state.bw;
state.bl ^= state.ah;
state.bl ^= state.r;
state.ah = state.ai & state.w;
state.bw =~state.ai & state.w;
// bw = ~ai & w, so ~bw & w reduces to w & ai, the same value ah holds.
state.at = state.M &~ state.bw;
state.aO =~state.bw & state.w;
state.au = state.ai & state.au;
state.au ^= state.bt;
state.au = state.aa | state.au;
state.au ^= state.aQ;
state.x ^= state.au;
state.ce = state.ai & state.ce;
state.ce ^= state.bk;
state.ce =~state.aa & state.ce;
state.ce ^= state.by;
state.f ^= state.ce;
state.ce = state.ai ^ state.w;
// bx is reused: after it updates k, it is rebuilt twice from z, b and r, and (z | b) ^ b is z &
// ~b.
state.bx = state.b | state.bx;
state.bx ^= state.aC;
state.k ^= state.bx;
state.bx =~state.z & state.b;
state.bx ^= state.r;
state.av ^= state.bx;
state.bx = state.z | state.b;
state.bx ^= state.b;
state.aC = state.H &~ state.bx;
state.aC ^= state.ar;
state.aC = state.j | state.aC;
state.bH = state.b | state.bH;
state.bH ^= state.bW;
state.i ^= state.bH;
// i has just been updated; bV, cb, ay, bq, cf, ci and bg each take a mask with i and an XOR, most
// are then combined with ak, and their sums update P, B, F and aG.
state.bV = state.i & state.bV;
state.bV ^= state.bm;
state.bV = state.ak & state.bV;
state.cb = state.i & state.cb;
state.cb ^= state.aB;
state.cb = state.cb | state.ak;
state.ay = state.i & state.ay;
state.ay ^= state.bJ;
state.ay = state.ak | state.ay;
state.bq = state.i & state.bq;
state.bq ^= state.aN;
state.bq =~state.ak & state.bq;
state.cf = state.i & state.cf;
state.cf ^= state.bj;
state.ay ^= state.cf;
state.P ^= state.ay;
state.ci = state.i &~ state.ci;
state.ci ^= state.bM;
state.cb ^= state.ci;
state.B ^= state.cb;
// (~B & f) ^ f equals f & B: f = 1 and B = 1 give 0 ^ 1 = 1, and f = 1 and B = 0 give 1 ^ 1 = 0.
state.cb =~state.B & state.f;
state.cb ^= state.f;
state.bM = state.B | state.f;
state.ay = state.B ^ state.f;
state.cf =~state.B & state.f;
state.bV ^= state.ci;
state.F ^= state.bV;
state.bg = state.i & state.bg;
state.bg ^= state.bU;
state.bq ^= state.bg;
state.aG ^= state.bq;
state.bq = state.f | state.aG;
state.bg =~state.aG & state.f;
state.am = state.am &~ state.b;
state.am ^= state.bP;
state.ag ^= state.am;
state.am = state.Q & state.ag;
state.bP = state.I ^ state.ag;
state.bU = state.Q & state.bP;
state.bV =~state.ag & state.I;
state.ci = state.ag | state.bV;
state.bj = state.I | state.ag;
// aN = ~I & ag, so ~aN & ag equals ag & I.
state.aN =~state.I & state.ag;
state.bJ =~state.aN & state.ag;
state.aB =~state.aN & state.Y;
state.bm =~state.z & state.b;
state.bH =~state.H & state.bm;
state.bH = state.j | state.bH;
state.bH ^= state.aH;
state.bD ^= state.bH;
// O is updated here and masks bK, aL, aR and aP; bK, aR and aP then update p, L and t a second
// time, and L and t are read again straight after.
state.O ^= state.bD;
state.bK =~state.bK & state.O;
state.bK ^= state.bG;
state.p ^= state.bK;
state.bK = state.p &~ state.x;
state.bG = state.F | state.p;
state.bD = state.p & state.x;
state.aL =~state.aL & state.O;
state.aL ^= state.cc;
state.aL ^= state.b;
state.cc = state.aL & state.bl;
state.aR =~state.aR & state.O;
state.aR ^= state.bd;
state.L ^= state.aR;
state.aR =~state.f & state.L;
state.bd = state.f | state.L;
state.aP = state.O & state.aP;
state.aP ^= state.cd;
state.t ^= state.aP;
state.aP =~state.B & state.t;
state.cd = state.B | state.t;
state.bm = state.H & state.bm;
state.bm ^= state.bx;
state.bm = state.j | state.bm;
state.bm ^= state.av;
state.bB ^= state.bm;
// A is updated; most terms from here to the end mask against this new A and feed h, v, af, V and
// N.
state.A ^= state.bB;
state.bB =~state.bj & state.A;
state.bB = state.Q & state.bB;
state.av =~state.ag & state.A;
state.av = state.Q | state.av;
state.bj ^= state.A;
state.bB ^= state.bj;
state.bx = state.I & state.A;
state.bx ^= state.ag;
state.bx = state.Q & state.bx;
state.bH =~state.aN & state.A;
state.bH ^= state.bV;
state.aH = state.Q & state.bH;
state.aH ^= state.bJ;
state.bW = state.A & state.ci;
state.bW ^= state.I;
state.am ^= state.bW;
state.am = state.Y & state.am;
// bW = bF | A, then ar = c | bW, and bW = (c | bW) ^ A, which is (bF | c) & ~A.
state.bW = state.bF | state.A;
state.ar = state.c | state.bW;
state.bW = state.c | state.bW;
state.bW ^= state.A;
state.by =~state.I & state.A;
state.by ^= state.bP;
state.bk = state.Q & state.by;
state.by =~state.Q & state.by;
state.au =~state.bJ & state.A;
state.au ^= state.ag;
state.aQ = state.bF & state.A;
state.bt =~state.I & state.aQ;
state.bt ^= state.bo;
state.bt =~state.bb & state.bt;
state.bv =~state.c & state.aQ;
state.bE = state.aQ ^ state.c;
state.bE = state.bE | state.I;
state.bE ^= state.aQ;
state.bE = state.bb | state.bE;
state.aT =~state.aN & state.A;
state.aT ^= state.aN;
state.aT =~state.Q & state.aT;
state.aT ^= state.bH;
state.aB ^= state.aT;
state.aT = state.bF ^ state.A;
state.ar ^= state.aT;
state.bH = state.I & state.ar;
state.bH = state.bb | state.bH;
state.ar = state.I &~ state.ar;
state.aI = state.c | state.aT;
state.W = state.aI | state.I;
state.W ^= state.bW;
state.bE = state.W ^ state.bE;
state.bE = state.k & state.bE;
state.aI =~state.I & state.aI;
state.W =~state.bF & state.A;
state.aS ^= state.W;
state.aS =~state.bb & state.aS;
state.bW = state.W ^ state.c;
// With W = A & ~bF, ~W & A gives A & bF; it is then widened with c and masked into the term that
// joins aN.
state.W =~state.W & state.A;
state.W = state.c | state.W;
state.W ^= state.aQ;
state.W = state.I &~ state.W;
state.W ^= state.aT;
state.n = state.aN & state.A;
state.n ^= state.aN;
state.n = state.Q &~ state.n;
state.n ^= state.bj;
state.am ^= state.n;
state.n =~state.I & state.A;
state.n ^= state.ag;
state.by ^= state.n;
state.by = state.Y &~ state.by;
state.bj = state.Q &~ state.n;
state.bj ^= state.au;
state.bj = state.Y & state.bj;
state.au =~state.bP & state.A;
state.au ^= state.bP;
state.bU ^= state.au;
state.bU = state.Y &~ state.bU;
state.bU ^= state.aH;
state.bU = state.e | state.bU;
state.au =~state.au & state.Q;
state.aH =~state.bV & state.A;
state.aH ^= state.bP;
state.aH = state.Q | state.aH;
state.aH ^= state.n;
state.bj ^= state.aH;
state.bU ^= state.bj;
state.h ^= state.bU;
// bG still holds F | p, so ANDing with the new h gives (F | p) & h.
state.bG &= state.h;
state.bU =~state.I & state.A;
state.bU ^= state.bJ;
state.bJ =~state.bU & state.Q;
state.bJ ^= state.bU;
state.bU = state.ag & state.A;
state.bU ^= state.bP;
state.bP = state.Q & state.bU;
state.bP ^= state.I;
state.bP = state.Y & state.bP;
state.bP ^= state.bx;
state.bP = state.e | state.bP;
state.av ^= state.bU;
state.by ^= state.av;
state.bP ^= state.by;
state.v ^= state.bP;
// bP = ~v & L, so L & ~bP reduces to L & v.
state.bP =~state.v & state.L;
state.by = state.L &~ state.bP;
state.bd ^= state.bP;
state.bd =~state.aG & state.bd;
state.bd ^= state.v;
state.av = state.f | state.bP;
state.av ^= state.L;
state.av = state.aG | state.av;
state.bU = state.f | state.bP;
state.bx = state.bP &~ state.f;
state.bj =~state.L & state.v;
state.aH = state.f | state.bj;
state.n = state.f | state.bj;
state.n ^= state.by;
state.by = state.L | state.bj;
state.aH ^= state.by;
state.aH = state.aG | state.aH;
state.by =~state.f & state.by;
state.by ^= state.v;
state.aH ^= state.by;
state.bj =~state.f & state.bj;
state.bj ^= state.bP;
state.bg ^= state.bj;
state.bj = state.L | state.v;
state.aR ^= state.bj;
state.bj =~state.aR & state.aG;
state.bj ^= state.v;
state.av ^= state.aR;
state.aR = state.f ^ state.v;
state.bP = state.aR | state.aG;
state.bP ^= state.bx;
state.aR = state.aR | state.aG;
state.aR ^= state.n;
state.n = state.v ^ state.L;
state.bU ^= state.n;
state.bq ^= state.bU;
state.bU = state.A & state.ci;
state.au ^= state.bU;
state.au = state.Y & state.au;
state.au ^= state.bB;
state.au =~state.e & state.au;
state.au ^= state.aB;
// af takes its second update, and its pairings with P and d are rebuilt from the new value.
state.af ^= state.au;
state.au =~state.P & state.af;
state.aB = state.af &~ state.P;
state.bB = state.af & state.P;
state.bU = state.af & state.P;
state.n = state.d & state.af;
state.bx = state.P ^ state.af;
state.bx = state.d & state.bx;
state.by = state.af & state.P;
state.ci = state.A & state.ci;
state.ci ^= state.bV;
state.bk ^= state.ci;
state.bk = state.Y &~ state.bk;
state.bk ^= state.bJ;
state.bk =~state.e & state.bk;
state.bk ^= state.am;
state.V ^= state.bk;
// bk = ~A & bF, so am = bk | A equals bF | A; bJ is then (am & ~c) ^ bF.
state.bk =~state.A & state.bF;
state.am = state.bk | state.A;
state.bJ = state.am &~ state.c;
state.bJ ^= state.bF;
state.aI ^= state.bJ;
state.bH ^= state.aI;
// bE takes bH and then z; bH and ci both become bl | bE, and aI and bV both become bE & ~bl.
state.bE ^= state.bH;
state.bE ^= state.z;
state.bH = state.bl | state.bE;
state.aI =~state.bl & state.bE;
state.ci = state.bl | state.bE;
state.bV =~state.bl & state.bE;
state.ar ^= state.bJ;
state.am =~state.c & state.am;
state.am =~state.I & state.am;
state.am ^= state.bv;
state.am = state.k &~ state.am;
state.bL ^= state.bk;
state.bL = state.bL | state.I;
state.bL ^= state.c;
state.bL = state.bb | state.bL;
state.bv = state.c | state.bk;
state.bv ^= state.bF;
state.aN = state.I & state.bv;
state.aN ^= state.bW;
state.aN =~state.bb & state.aN;
state.aN ^= state.W;
state.bv =~state.I & state.bv;
state.bv ^= state.aT;
state.bL ^= state.bv;
state.bv =~state.c & state.bk;
state.bv ^= state.bk;
state.bv = state.I & state.bv;
state.bv ^= state.bo;
state.bt ^= state.bv;
state.bt = state.k &~ state.bt;
state.bt ^= state.aN;
// N takes its update, and the final steps pair it with F: bt and bv both equal N & ~F, aN is F ^
// N, and bo and W both hold F & N.
state.N ^= state.bt;
state.bt =~state.F & state.N;
state.aN = state.F ^ state.N;
state.bv =~state.F & state.N;
state.bo = state.F & state.N;
state.W = state.F & state.N;
// ap = (c | bk) ^ aT is the last write; every field keeps its value in the shared state when
// transform returns.
state.ap = state.c | state.bk;
state.ap ^= state.aT;
    }
}
