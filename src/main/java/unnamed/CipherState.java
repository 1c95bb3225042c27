/*
 * Holds mutable int fields and nothing else: no constructor, no methods, no checks. Every field is
 * package-private and non-final, so any class in the package can read or overwrite them, and one
 * instance carries its values from one transform to the next. Java starts every field at 0. The
 * fields are neither volatile nor guarded by locks, so the class gives no thread safety on its
 * own.
 */
package unnamed;

/**
 * The words the bitsliced cipher rounds read and write in place. Every round uses only
 * &, |, ^ and ~ on these fields, so each int holds 32 independent bit lanes.
 */
final class CipherState {
    /**
     * Each slice is a separate named int rather than an array element, so there is no indexing or
     * bounds check; code reaches a slice only by its exact name.
     */
    int slice0, slice1, slice2, slice3, slice4, slice5, slice6, slice7, slice8, slice9, slice10,
        slice11, slice12, slice13, slice14, slice15, slice16, slice17, slice18, slice19, slice20,
        slice22, slice23, slice25, slice26, slice27, slice28, slice29, slice30, slice31, slice32,
        slice33, slice34, slice35, slice36, slice37, slice38, slice39, slice40, slice41, slice43,
        slice45, slice46, slice47, slice48, slice49, slice50, slice51, slice52, slice53, slice54,
        slice55, slice56, slice57, slice58, slice59, slice60, slice61, slice62, slice63, slice64,
        slice65, slice66, slice67, slice68, slice69, slice70, slice71, slice72, slice73, slice74,
        slice75, slice76, slice77, slice78, slice79, slice80, slice81, slice82, slice85, slice86,
        slice87, slice88, slice89, slice91, slice92, slice93, slice94, slice95, slice96, slice97,
        slice98, slice99, slice100, slice101, slice102, slice103, slice104, slice105, slice106,
        slice107, slice108, slice110, slice111, slice112, slice113, slice114, slice115, slice116,
        slice118, slice119, slice120, slice121, slice122, slice123, slice124, slice125, slice126,
        slice127, slice128, slice129, slice130, slice131, slice132, slice133, slice134, slice135,
        slice136, slice137, slice138, slice139, slice140, slice141, slice142, slice143, slice144,
        slice145, slice146, slice147, slice149, slice150, slice151, slice152, slice153, slice154,
        slice155, slice157, slice158, slice159, slice160, slice161, slice162, slice163, slice164;
    /**
     * The w fields run without a break from w0 to w164, 165 ints in all, and are as open to the
     * package as the slices.
     */
    int w0, w1, w2, w3, w4, w5, w6, w7, w8, w9, w10, w11, w12, w13, w14, w15, w16, w17, w18, w19,
        w20, w21, w22, w23, w24, w25, w26, w27, w28, w29, w30, w31, w32, w33, w34, w35, w36, w37,
        w38, w39, w40, w41, w42, w43, w44, w45, w46, w47, w48, w49, w50, w51, w52, w53, w54, w55,
        w56, w57, w58, w59, w60, w61, w62, w63, w64, w65, w66, w67, w68, w69, w70, w71, w72, w73,
        w74, w75, w76, w77, w78, w79, w80, w81, w82, w83, w84, w85, w86, w87, w88, w89, w90, w91,
        w92, w93, w94, w95, w96, w97, w98, w99, w100, w101, w102, w103, w104, w105, w106, w107,
        w108, w109, w110, w111, w112, w113, w114, w115, w116, w117, w118, w119, w120, w121, w122,
        w123, w124, w125, w126, w127, w128, w129, w130, w131, w132, w133, w134, w135, w136, w137,
        w138, w139, w140, w141, w142, w143, w144, w145, w146, w147, w148, w149, w150, w151, w152,
        w153, w154, w155, w156, w157, w158, w159, w160, w161, w162, w163, w164;
    /**
     * These fields are declared alongside the others; like them they start at 0 and change only
     * through code outside this class.
     */
    int A, B, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, Y, Z, a, b, c, d, e, g,
        h, i, j, k, l, m, n, o, p, q, r, s, t, v, w, x, y, z, aA, aB, aC, aD, aE, aF, aH, aI, aJ,
        aK, aL, aM, aN, aO, aP, aQ, aR, aS, aT, aU, aV, aW, aX, aY, aZ, aa, ab, ac, ad, ae, af, ag,
        ah, ai, aj, ak, al, am, an, ao, ap, aq, ar, as, at, au, av, aw, ax, ay, az, bA, bB, bC, bD,
        bE, bG, bH, bI, bJ, bK, bL, bM, bN, bO, bP, bQ, bR, bS, bT, bU, bV, bW, bX, bY, bZ, ba, bb,
        bc, bd, be, bf, bg, bh, bi, bj, bk, bl, bm, bn, bo, bp, bq, br, bs, bu, bv, bw, bx, by, bz,
        cA, cB, cC, cD, cE, cF, cG, ca, cb, cc, cd, ce, cf, cg, ch, ci, cj, ck, cl, cm, cn, co, cp,
        cq, cr, cs, ct, cu, cv, cw, cx, cy, cz;
}
