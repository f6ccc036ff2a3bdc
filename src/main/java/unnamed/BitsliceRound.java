/*
 * Applies a fixed sequence of bitwise AND, OR, AND-NOT and XOR gates to the integer words of a
 * shared CipherState, so every bit position of the words is evaluated as an independent copy of
 * the same boolean circuit. The round keeps only a reference to that state, given at construction,
 * and transform reads and overwrites its fields in place. Many words act first as inputs, then as
 * scratch registers, then are folded into a long-lived word by XOR, so the statements depend
 * strictly on their order: moving one can make a later gate read an overwritten value. Nothing is
 * reset between calls, so each call starts from whatever the previous writes left.
 */
package unnamed;

/**
 * One round of a bitsliced boolean circuit that updates the words held in the shared {@link CipherState}.
 */
final class BitsliceRound implements BlockTransform {
    /**
     * Held by reference, so any other holder of the same CipherState sees every word this round
     * writes, and this round sees their writes on its next call.
     */
    private final CipherState state;
    /**
     * The argument is stored without a check; a null state lets construction succeed, but the
     * first statement of transform then throws NullPointerException.
     */
    BitsliceRound(CipherState state) {
        this.state = state;
    }

    // The byte arrays are not read or written; the round works only on the state words.
    @Override
    public final void transform(final byte[] input, final byte[] output) {
        // Each statement is one gate applied across the whole word, so bit i of a result depends
        // only on bit i of its operands. For one bit with word120=1, word160=0, word25=1, this
        // line gives 1 and the next line gives 1^1=0.
        state.word160 = state.word120 ^ state.word160;
        state.word160 = state.word160 ^ state.word25;
        state.word148 = state.word160 ^ state.word148;
        state.word121 = state.word25 & state.word121;
        // This is the last read of the incoming word150; the next line replaces it with word1 ^
        // word55, so swapping these two lines would change the value left in word121.
        state.word121 = state.word150 ^ state.word121;
        state.word150 = state.word1 ^ state.word55;
        state.word160 = state.word150 ^ state.word39;
        // OR followed by XOR with word150 leaves word39 & ~word150: with word39=1, word150=0 the
        // OR is 1 and the XOR keeps 1; with word150=1 the XOR clears it; with word39=0 the OR
        // equals word150 and the XOR gives 0.
        state.word120 = state.word39 | state.word150;
        state.word120 = state.word150 ^ state.word120;
        state.word73 = state.word120 ^ state.word73;
        // The OR is computed again instead of reused, because word120 no longer holds it after the
        // two lines above.
        state.word120 = state.word39 | state.word150;
        state.word120 = state.word120 & ~state.word63;
        state.word120 = state.word155 ^ state.word120;
        state.word145 = state.word120 ^ state.word145;
        // word120 is free scratch again because word145 has already taken its previous value; this
        // chain builds ((word1 & ~word39) ^ word55 | word63) ^ word138, ORs in word47, and
        // finishes with an XOR of word73.
        state.word120 = state.word1 & ~state.word39;
        state.word120 = state.word55 ^ state.word120;
        state.word120 = state.word63 | state.word120;
        state.word120 = state.word138 ^ state.word120;
        state.word120 = state.word47 | state.word120;
        state.word120 = state.word73 ^ state.word120;

        state.word73 = state.word1 ^ state.word17;
        state.word73 = state.word73 & state.word25;
        state.word73 = state.word147 ^ state.word73;
        state.word73 = state.word63 & ~state.word73;
        state.word73 = state.word121 ^ state.word73;
        // word99 and then word26 take the result by XOR, so their incoming contents carry through;
        // the two products on the following lines read the updated word26.
        state.word99 = state.word73 ^ state.word99;
        state.word26 = state.word99 ^ state.word26;
        state.word99 = state.word26 & ~state.word42;
        state.word73 = state.word42 | state.word26;
        state.word147 = state.word55 & state.word1;
        state.word138 = state.word147 & state.word63;
        state.word138 = state.word141 ^ state.word138;
        state.word138 = state.word138 & ~state.word47;
        state.word135 = state.word147 ^ state.word135;
        state.word70 = state.word135 ^ state.word70;
        state.word70 = state.word47 | state.word70;
        state.word135 = state.word147 & ~state.word39;
        state.word135 = state.word150 ^ state.word135;
        state.word135 = state.word63 | state.word135;
        state.word135 = state.word160 ^ state.word135;
        state.word85 = state.word135 ^ state.word85;
        state.word85 = state.word85 | state.word31;
        state.word85 = state.word72 ^ state.word85;
        state.word58 = state.word85 ^ state.word58;
        state.word85 = state.word42 & ~state.word58;
        state.word72 = state.word26 & ~state.word58;
        state.word135 = state.word39 | state.word147;
        state.word135 = state.word91 ^ state.word135;
        // These two lines reduce to word147 & word39: with word39=1 the AND-NOT is 0 and the XOR
        // returns word147; with word39=0 the AND-NOT equals word147 and the XOR cancels it to 0.
        state.word91 = state.word147 & ~state.word39;
        state.word91 = state.word147 ^ state.word91;
        state.word150 = state.word91 & ~state.word63;
        state.word150 = state.word89 ^ state.word150;
        state.word138 = state.word150 ^ state.word138;
        state.word138 = state.word138 | state.word31;
        state.word138 = state.word120 ^ state.word138;
        // word60 is updated by XOR here and, together with word6, word14 and word38, drives the
        // block that follows, so none of those derived words may be computed before this line.
        state.word60 = state.word138 ^ state.word60;

        state.word138 = state.word6 & state.word60;
        state.word120 = state.word6 & ~state.word60;
        state.word120 = state.word120 & state.word14;
        state.word120 = state.word60 ^ state.word120;
        state.word111 = state.word60 ^ state.word111;

        state.word150 = state.word60 & ~state.word38;
        state.word89 = state.word6 & state.word150;
        state.word150 = state.word6 & state.word150;
        state.word150 = state.word60 ^ state.word150;
        state.word161 = state.word150 ^ state.word161;
        state.word150 = state.word150 & ~state.word14;
        state.word150 = state.word60 ^ state.word150;
        state.word141 = state.word38 & ~state.word60;
        state.word155 = state.word6 & state.word141;
        state.word155 = state.word141 ^ state.word155;
        state.word155 = state.word155 & ~state.word14;
        state.word141 = state.word6 & state.word141;
        state.word141 = state.word14 & ~state.word141;
        state.word141 = state.word111 ^ state.word141;
        state.word111 = state.word38 | state.word60;
        state.word106 = state.word6 & ~state.word111;
        state.word138 = state.word111 ^ state.word138;
        state.word138 = state.word14 & ~state.word138;
        state.word132 = state.word111 & ~state.word60;
        state.word132 = state.word6 & ~state.word132;
        state.word132 = state.word111 ^ state.word132;
        state.word111 = state.word38 & state.word60;
        state.word97 = state.word111 ^ state.word6;
        state.word97 = state.word14 | state.word97;
        // word111 now holds word38 & word60, so word60 & ~word111 reduces to word60 & ~word38.
        state.word108 = state.word60 & ~state.word111;
        state.word110 = state.word6 & ~state.word108;
        state.word66 = state.word110 & state.word14;
        state.word110 = state.word14 | state.word110;
        state.word110 = state.word159 ^ state.word110;
        state.word108 = state.word6 & ~state.word108;
        state.word108 = state.word111 ^ state.word108;
        state.word97 = state.word108 ^ state.word97;
        state.word92 = state.word111 ^ state.word92;
        state.word92 = state.word14 & state.word92;
        state.word92 = state.word159 ^ state.word92;
        state.word159 = state.word38 ^ state.word60;
        state.word136 = state.word6 & ~state.word159;
        state.word136 = state.word111 ^ state.word136;
        state.word138 = state.word136 ^ state.word138;
        state.word159 = state.word159 ^ state.word6;
        state.word66 = state.word159 ^ state.word66;
        state.word157 = state.word91 ^ state.word157;
        state.word157 = state.word47 | state.word157;
        state.word157 = state.word109 ^ state.word157;
        state.word157 = state.word157 & ~state.word31;
        state.word157 = state.word145 ^ state.word157;
        state.word10 = state.word157 ^ state.word10;

        // word147 still holds word55 & word1, so word55 & ~word147 equals word55 & ~word1: for
        // word55=1, word1=1 it gives 0, and for word55=1, word1=0 it gives 1.
        state.word147 = state.word55 & ~state.word147;
        state.word147 = state.word39 | state.word147;
        state.word147 = state.word154 ^ state.word147;
        state.word154 = state.word63 & ~state.word147;
        state.word154 = state.word160 ^ state.word154;
        state.word64 = state.word154 ^ state.word64;

        state.word147 = state.word147 & ~state.word63;
        state.word147 = state.word135 ^ state.word147;
        state.word70 = state.word147 ^ state.word70;
        state.word70 = state.word70 & ~state.word31;
        state.word70 = state.word64 ^ state.word70;
        state.word8 = state.word70 ^ state.word8;

        // word8 has just been updated; this group takes several copies of its products with
        // word32: word64, word154 and word157 all get word8 & word32, and word70, word145 and
        // word160 get word8 & ~word32, because each copy is later changed in a different way.
        state.word70 = state.word8 & ~state.word32;
        state.word64 = state.word8 & state.word32;
        state.word147 = state.word64 & ~state.word24;
        state.word135 = state.word64 & ~state.word24;
        state.word154 = state.word8 & state.word32;
        state.word160 = state.word8 & ~state.word32;
        // XOR of word32 with word8 & ~word32 equals word8 | word32: with word32=1 the AND-NOT is 0
        // and the result is 1; with word32=0 the result is word8.
        state.word160 = state.word32 ^ state.word160;
        state.word157 = state.word8 & state.word32;
        state.word145 = state.word8 & ~state.word32;
        state.word109 = state.word9 & ~state.word1;
        state.word126 = state.word109 ^ state.word126;
        state.word126 = state.word126 & ~state.word63;
        state.word126 = state.word121 ^ state.word126;
        state.word151 = state.word126 ^ state.word151;
        state.word30 = state.word151 ^ state.word30;

        state.word89 = state.word30 | state.word89;
        state.word89 = state.word120 ^ state.word89;
        state.word132 = state.word30 | state.word132;
        state.word132 = state.word108 ^ state.word132;
        state.word155 = state.word30 | state.word155;
        state.word155 = state.word97 ^ state.word155;
        state.word143 = state.word30 ^ state.word143;

        // word108 becomes (word0 | word30) & ~word30, which reduces to word0 & ~word30.
        state.word97 = state.word0 | state.word30;
        state.word108 = state.word97 & ~state.word30;
        state.word120 = state.word54 & ~state.word108;
        state.word120 = state.word0 ^ state.word120;
        state.word151 = state.word54 & ~state.word97;
        state.word151 = state.word97 ^ state.word151;
        state.word126 = state.word54 & ~state.word97;

        // word121 = word0 & word30; word91, word159 and word136 each start from the product word54
        // & word121 and are finished differently, or not at all in the case of word159.
        state.word121 = state.word0 & state.word30;
        state.word91 = state.word54 & state.word121;
        state.word91 = state.word0 ^ state.word91;
        state.word159 = state.word54 & state.word121;
        state.word136 = state.word54 & state.word121;
        state.word136 = state.word30 ^ state.word136;
        // word81 = word0 & ~word30 feeds several copies of word54 & word81 (word119, word87,
        // word96, word163 and finally word81 itself); word81 is overwritten last so that the
        // earlier lines still read the plain AND-NOT.
        state.word81 = state.word0 & ~state.word30;
        state.word126 = state.word81 ^ state.word126;
        state.word119 = state.word54 & state.word81;
        state.word77 = state.word81 ^ state.word54;
        state.word87 = state.word54 & state.word81;
        state.word87 = state.word30 ^ state.word87;
        state.word96 = state.word54 & state.word81;
        state.word163 = state.word54 & state.word81;
        state.word163 = state.word121 ^ state.word163;
        state.word81 = state.word54 & state.word81;

        state.word111 = state.word111 & ~state.word30;
        state.word111 = state.word106 ^ state.word111;
        state.word106 = state.word54 & state.word30;
        state.word106 = state.word121 ^ state.word106;

        state.word164 = state.word30 & ~state.word0;
        state.word119 = state.word164 ^ state.word119;
        state.word164 = state.word54 & state.word164;
        state.word138 = state.word30 | state.word138;
        state.word138 = state.word141 ^ state.word138;
        state.word141 = state.word54 & state.word30;
        state.word141 = state.word0 ^ state.word141;
        state.word161 = state.word161 & ~state.word30;
        state.word161 = state.word92 ^ state.word161;
        state.word110 = state.word110 & ~state.word30;
        state.word110 = state.word66 ^ state.word110;

        state.word66 = state.word0 ^ state.word30;
        state.word92 = state.word54 & ~state.word66;
        state.word164 = state.word66 ^ state.word164;
        state.word96 = state.word66 ^ state.word96;
        state.word66 = state.word54 & ~state.word66;
        state.word66 = state.word0 ^ state.word66;
        state.word150 = state.word150 & ~state.word30;
        state.word150 = state.word83 ^ state.word150;

        state.word67 = state.word109 ^ state.word67;
        state.word122 = state.word67 ^ state.word122;
        state.word95 = state.word122 ^ state.word95;
        state.word95 = state.word33 & ~state.word95;
        state.word95 = state.word13 ^ state.word95;
        state.word40 = state.word95 ^ state.word40;
        state.word95 = state.word24 & ~state.word40;
        state.word13 = state.word24 & ~state.word40;
        state.word122 = state.word40 | state.word24;
        state.word67 = state.word40 | state.word24;

        // The OR and XOR reduce to word17 & ~word1: with word17=1, word1=0 the OR is 1 and XOR
        // with word1 keeps 1; with word1=1 the XOR clears the bit.
        state.word109 = state.word17 | state.word1;
        state.word109 = state.word1 ^ state.word109;
        state.word109 = state.word109 & state.word25;
        state.word109 = state.word156 ^ state.word109;
        state.word90 = state.word109 ^ state.word90;
        state.word90 = state.word33 & ~state.word90;
        state.word90 = state.word148 ^ state.word90;
        state.word12 = state.word90 ^ state.word12;
        state.word104 = state.word104 & ~state.word2;
        state.word104 = state.word139 ^ state.word104;
        state.word80 = state.word104 ^ state.word80;
        state.word80 = state.word56 | state.word80;
        state.word80 = state.word124 ^ state.word80;
        // word37 is updated here; from the next line on most extra inputs are gated by word37 with
        // AND or AND-NOT and then XORed with a partner word, so wherever word37 is clear the
        // result equals the partner.
        state.word37 = state.word80 ^ state.word37;

        state.word68 = state.word37 & state.word68;
        state.word68 = state.word18 ^ state.word68;
        state.word68 = state.word68 | state.word61;
        state.word18 = state.word37 & state.word75;
        state.word18 = state.word65 ^ state.word18;
        state.word18 = state.word130 | state.word18;
        state.word140 = state.word37 & state.word140;
        state.word140 = state.word94 ^ state.word140;
        state.word78 = state.word37 & ~state.word78;
        state.word78 = state.word128 ^ state.word78;
        state.word74 = state.word37 & state.word74;
        state.word74 = state.word76 ^ state.word74;
        state.word74 = state.word74 | state.word61;
        state.word76 = state.word37 & ~state.word118;
        state.word76 = state.word79 ^ state.word76;
        state.word18 = state.word76 ^ state.word18;
        state.word75 = state.word37 & state.word75;
        state.word75 = state.word144 ^ state.word75;
        state.word75 = state.word130 | state.word75;
        state.word125 = state.word37 & state.word125;
        state.word125 = state.word71 ^ state.word125;
        state.word125 = state.word125 & ~state.word61;
        state.word84 = state.word37 & ~state.word84;
        state.word84 = state.word69 ^ state.word84;
        state.word68 = state.word84 ^ state.word68;
        // word16 is updated here and, with word8, word32, word24 and word0, drives the next
        // several blocks.
        state.word16 = state.word68 ^ state.word16;

        state.word68 = state.word32 & state.word16;
        state.word157 = state.word68 ^ state.word157;
        state.word157 = state.word24 | state.word157;
        state.word84 = state.word32 & ~state.word68;
        state.word84 = state.word8 & ~state.word84;
        state.word84 = state.word68 ^ state.word84;
        state.word69 = state.word8 & state.word68;
        state.word71 = state.word8 & state.word16;
        state.word144 = state.word71 & ~state.word24;
        state.word144 = state.word160 ^ state.word144;
        state.word71 = state.word24 | state.word71;
        state.word76 = state.word32 & ~state.word16;
        state.word76 = state.word76 ^ state.word8;
        state.word135 = state.word76 ^ state.word135;
        state.word135 = state.word135 & ~state.word0;

        state.word79 = state.word16 & ~state.word32;
        state.word128 = state.word8 & state.word79;
        state.word128 = state.word68 ^ state.word128;
        state.word128 = state.word24 | state.word128;
        state.word128 = state.word84 ^ state.word128;
        state.word154 = state.word79 ^ state.word154;
        state.word84 = state.word154 & ~state.word24;
        state.word84 = state.word70 ^ state.word84;
        state.word84 = state.word84 & ~state.word0;
        state.word84 = state.word144 ^ state.word84;

        state.word154 = state.word24 & ~state.word154;
        state.word154 = state.word70 ^ state.word154;
        state.word154 = state.word0 | state.word154;
        state.word144 = state.word79 & ~state.word0;
        state.word79 = state.word79 | state.word24;

        state.word68 = state.word16 | state.word32;
        state.word94 = state.word68 ^ state.word8;
        state.word157 = state.word94 ^ state.word157;
        state.word94 = state.word68 & ~state.word32;
        state.word145 = state.word94 ^ state.word145;
        state.word65 = state.word145 | state.word24;
        state.word65 = state.word64 ^ state.word65;
        state.word65 = state.word65 & ~state.word0;
        state.word145 = state.word145 | state.word24;
        state.word145 = state.word76 ^ state.word145;
        state.word154 = state.word145 ^ state.word154;
        // (word8 & ~word68) ^ word68 reduces to word68 | word8, that is word16 | word32 | word8,
        // before word24 narrows it.
        state.word145 = state.word8 & ~state.word68;
        state.word145 = state.word68 ^ state.word145;
        state.word145 = state.word24 & ~state.word145;
        state.word145 = state.word160 ^ state.word145;
        state.word144 = state.word145 ^ state.word144;
        state.word145 = state.word16 ^ state.word32;
        state.word160 = state.word8 & state.word145;
        state.word160 = state.word94 ^ state.word160;
        state.word79 = state.word160 ^ state.word79;
        state.word79 = state.word79 & ~state.word0;
        state.word79 = state.word128 ^ state.word79;

        state.word71 = state.word145 ^ state.word71;

        state.word135 = state.word71 ^ state.word135;
        state.word147 = state.word145 ^ state.word147;
        state.word147 = state.word0 | state.word147;
        state.word147 = state.word157 ^ state.word147;
        state.word69 = state.word145 ^ state.word69;
        state.word69 = state.word24 & state.word69;
        state.word69 = state.word70 ^ state.word69;
        state.word65 = state.word69 ^ state.word65;
        state.word115 = state.word37 & state.word115;
        state.word115 = state.word131 ^ state.word115;
        state.word75 = state.word115 ^ state.word75;

        state.word118 = state.word37 & ~state.word118;
        state.word118 = state.word133 ^ state.word118;
        state.word118 = state.word118 | state.word130;

        state.word107 = state.word37 & ~state.word107;
        state.word107 = state.word114 ^ state.word107;
        state.word107 = state.word107 & ~state.word61;
        state.word107 = state.word78 ^ state.word107;

        // word22 is updated here and then selects, lane by lane, how much of word111, word89,
        // word132 and word161 reaches word29, word33, word51 and word55.
        state.word22 = state.word107 ^ state.word22;
        state.word111 = state.word22 & ~state.word111;
        state.word111 = state.word110 ^ state.word111;
        state.word29 = state.word111 ^ state.word29;
        state.word89 = state.word89 & state.word22;
        state.word89 = state.word150 ^ state.word89;
        state.word33 = state.word89 ^ state.word33;
        state.word132 = state.word22 & ~state.word132;
        state.word132 = state.word138 ^ state.word132;
        state.word51 = state.word132 ^ state.word51;
        state.word161 = state.word22 & ~state.word161;
        state.word161 = state.word155 ^ state.word161;
        state.word55 = state.word161 ^ state.word55;

        state.word117 = state.word37 & ~state.word117;
        state.word117 = state.word142 ^ state.word117;
        state.word118 = state.word117 ^ state.word118;
        state.word117 = state.word59 & state.word118;
        state.word117 = state.word75 ^ state.word117;
        state.word62 = state.word117 ^ state.word62;
        // Most words in the next block are either masked by ~word62 or ORed with word62 before an
        // XOR, so word62 chooses per lane between two prepared values.
        state.word117 = state.word163 & ~state.word62;
        state.word117 = state.word66 ^ state.word117;
        state.word117 = state.word38 & ~state.word117;

        state.word66 = state.word120 & ~state.word62;
        state.word66 = state.word136 ^ state.word66;
        state.word97 = state.word97 & ~state.word62;
        state.word97 = state.word91 ^ state.word97;
        state.word97 = state.word38 & ~state.word97;

        state.word87 = state.word87 & ~state.word62;
        state.word87 = state.word120 ^ state.word87;
        state.word91 = state.word62 & ~state.word119;
        state.word91 = state.word121 ^ state.word91;
        state.word151 = state.word151 & ~state.word62;
        state.word151 = state.word30 ^ state.word151;
        state.word97 = state.word151 ^ state.word97;
        state.word97 = state.word46 | state.word97;

        state.word151 = state.word120 & ~state.word62;
        state.word151 = state.word163 ^ state.word151;
        state.word151 = state.word38 & state.word151;
        state.word141 = state.word62 | state.word141;
        state.word141 = state.word77 ^ state.word141;
        state.word151 = state.word141 ^ state.word151;
        state.word97 = state.word151 ^ state.word97;

        // word11 takes word97, built from word151, word46 and word38, by XOR.
        state.word11 = state.word97 ^ state.word11;

        state.word65 = state.word65 & ~state.word62;
        state.word65 = state.word154 ^ state.word65;
        state.word31 = state.word65 ^ state.word31;
        // These are the basic two-input functions of word31 and word55: OR, word31 & ~word55 (both
        // word97 and word77), AND, word55 & ~word31 (both word141 and word142), and XOR. For
        // word31=1, word55=0: word65=1, word97=1, word151=0, word141=0, word77=1, word136=1,
        // word142=0.
        state.word65 = state.word31 | state.word55;
        state.word97 = state.word65 & ~state.word55;
        state.word151 = state.word55 & state.word31;
        state.word141 = state.word55 & ~state.word151;
        state.word77 = state.word31 & ~state.word55;
        state.word136 = state.word31 ^ state.word55;
        state.word142 = state.word55 & ~state.word31;

        state.word96 = state.word96 & ~state.word62;
        state.word96 = state.word108 ^ state.word96;
        state.word108 = state.word62 | state.word164;
        state.word108 = state.word126 ^ state.word108;
        state.word108 = state.word38 & ~state.word108;
        state.word108 = state.word87 ^ state.word108;

        state.word84 = state.word62 | state.word84;
        state.word84 = state.word135 ^ state.word84;
        state.word84 = state.word84 ^ state.word130;

        state.word135 = state.word62 & ~state.word0;
        state.word135 = state.word163 ^ state.word135;
        state.word135 = state.word38 & state.word135;
        state.word135 = state.word91 ^ state.word135;
        state.word135 = state.word46 | state.word135;
        state.word135 = state.word108 ^ state.word135;
        state.word9 = state.word135 ^ state.word9;
        state.word159 = state.word159 & ~state.word62;
        state.word159 = state.word81 ^ state.word159;
        state.word159 = state.word38 & ~state.word159;
        state.word159 = state.word66 ^ state.word159;
        state.word106 = state.word62 | state.word106;
        state.word106 = state.word119 ^ state.word106;
        state.word117 = state.word106 ^ state.word117;

        state.word79 = state.word62 & ~state.word79;
        state.word79 = state.word154 ^ state.word79;

        // word27 is updated here and is later used as a mask on word135, word159, word77 and
        // word118.
        state.word27 = state.word79 ^ state.word27;

        state.word79 = state.word0 & ~state.word62;
        state.word79 = state.word143 ^ state.word79;

        state.word79 = state.word38 & ~state.word79;
        state.word144 = state.word144 & ~state.word62;
        state.word144 = state.word147 ^ state.word144;
        state.word41 = state.word144 ^ state.word41;
        // Copies of word33 & word41 go to word144, word147, word154, word119 and word66; word106
        // becomes (word33 & ~word41) ^ word41, which reduces to word33 | word41.
        state.word144 = state.word33 & state.word41;
        state.word147 = state.word33 & state.word41;
        state.word143 = state.word33 & ~state.word41;
        state.word154 = state.word33 & state.word41;
        state.word106 = state.word33 & ~state.word41;
        state.word106 = state.word41 ^ state.word106;
        state.word119 = state.word33 & state.word41;
        state.word66 = state.word33 & state.word41;

        state.word120 = state.word62 | state.word120;
        state.word120 = state.word92 ^ state.word120;
        state.word79 = state.word120 ^ state.word79;

        state.word79 = state.word79 & ~state.word46;
        state.word79 = state.word159 ^ state.word79;
        state.word61 = state.word79 ^ state.word61;
        state.word79 = state.word61 ^ state.word31;

        state.word121 = state.word62 | state.word121;
        state.word121 = state.word164 ^ state.word121;
        state.word121 = state.word38 & ~state.word121;
        state.word121 = state.word96 ^ state.word121;
        state.word121 = state.word46 | state.word121;
        state.word121 = state.word117 ^ state.word121;
        // The final XOR with word59 leaves the result in word121, which gates many values once
        // word43 is known.
        state.word121 = state.word121 ^ state.word59;

        state.word118 = state.word118 | state.word59;
        state.word118 = state.word75 ^ state.word118;
        state.word52 = state.word118 ^ state.word52;

        // word118 becomes word52 ^ (word36 & ~(word28 | word52)); word52 was just updated and is
        // the input of this block.
        state.word118 = state.word28 | state.word52;
        state.word118 = state.word36 & ~state.word118;
        state.word118 = state.word52 ^ state.word118;
        // word75 = word52 & ~word28, so word117 = word52 & ~word75 reduces to word52 & word28.
        state.word75 = state.word52 & ~state.word28;
        state.word117 = state.word52 & ~state.word75;
        state.word96 = state.word44 | state.word117;
        state.word164 = state.word36 & state.word75;
        state.word164 = state.word75 ^ state.word164;
        state.word152 = state.word75 ^ state.word152;
        state.word152 = state.word152 & ~state.word44;
        state.word152 = state.word123 ^ state.word152;
        state.word152 = state.word6 & state.word152;
        state.word159 = state.word36 & state.word75;
        state.word129 = state.word75 ^ state.word129;
        state.word152 = state.word129 ^ state.word152;
        state.word152 = state.word152 & ~state.word60;
        state.word129 = state.word36 & ~state.word52;
        state.word102 = state.word52 ^ state.word102;
        state.word102 = state.word102 & ~state.word44;
        state.word102 = state.word52 ^ state.word102;
        state.word102 = state.word6 & state.word102;
        state.word102 = state.word118 ^ state.word102;
        state.word102 = state.word60 | state.word102;
        state.word118 = state.word52 & ~state.word44;
        state.word118 = state.word164 ^ state.word118;
        state.word118 = state.word6 & state.word118;
        state.word118 = state.word112 ^ state.word118;
        state.word118 = state.word60 | state.word118;
        state.word112 = state.word28 & ~state.word52;
        state.word120 = state.word36 & ~state.word112;
        state.word120 = state.word52 ^ state.word120;
        state.word120 = state.word44 | state.word120;
        state.word120 = state.word159 ^ state.word120;

        state.word120 = state.word6 & state.word120;
        state.word159 = state.word36 & ~state.word112;
        state.word159 = state.word159 & ~state.word44;
        state.word92 = state.word112 & ~state.word44;
        state.word112 = state.word36 & state.word112;
        state.word112 = state.word28 ^ state.word112;
        state.word112 = state.word112 & state.word44;
        state.word112 = state.word6 & ~state.word112;
        state.word81 = state.word28 & state.word52;
        state.word135 = state.word36 & state.word81;
        state.word135 = state.word52 ^ state.word135;
        state.word135 = state.word135 & ~state.word44;
        state.word135 = state.word164 ^ state.word135;
        state.word135 = state.word6 & ~state.word135;
        state.word81 = state.word81 ^ state.word36;
        state.word81 = state.word81 & state.word44;
        state.word81 = state.word123 ^ state.word81;
        state.word81 = state.word6 & state.word81;
        state.word123 = state.word28 ^ state.word52;
        state.word164 = state.word36 & ~state.word123;
        state.word164 = state.word117 ^ state.word164;

        state.word96 = state.word164 ^ state.word96;
        state.word81 = state.word96 ^ state.word81;

        state.word96 = state.word123 ^ state.word36;
        state.word164 = state.word96 ^ state.word44;
        state.word112 = state.word164 ^ state.word112;

        state.word102 = state.word112 ^ state.word102;
        // word3 is updated here; word106, still word33 | word41, is then cleared wherever the new
        // word3 is set.
        state.word3 = state.word102 ^ state.word3;

        state.word106 = state.word106 & ~state.word3;
        state.word102 = state.word3 & state.word33;
        state.word129 = state.word123 ^ state.word129;
        state.word159 = state.word129 ^ state.word159;
        state.word135 = state.word159 ^ state.word135;
        state.word118 = state.word135 ^ state.word118;

        // After word5 is updated, the same basic functions are taken with word51: word118 is the
        // XOR, word135 the OR, word159 and word129 both word5 & ~word51, word112 the AND and
        // word164 word51 & ~word5. For word5=1, word51=1 they give 0, 1, 0, 0, 1, 0.
        state.word5 = state.word118 ^ state.word5;
        state.word118 = state.word5 ^ state.word51;
        state.word135 = state.word5 | state.word51;
        state.word159 = state.word135 & ~state.word51;
        state.word129 = state.word5 & ~state.word51;

        state.word112 = state.word51 & state.word5;
        state.word164 = state.word51 & ~state.word112;
        state.word117 = state.word36 & state.word123;

        state.word117 = state.word75 ^ state.word117;
        state.word92 = state.word117 ^ state.word92;
        state.word117 = state.word6 & state.word92;
        state.word117 = state.word92 ^ state.word117;

        state.word117 = state.word60 | state.word117;

        state.word117 = state.word81 ^ state.word117;
        // word23 is updated here; word79 is cleared wherever the new word23 is set.
        state.word23 = state.word117 ^ state.word23;
        state.word79 = state.word79 & ~state.word23;
        state.word117 = state.word36 & ~state.word123;
        state.word117 = state.word123 ^ state.word117;
        state.word117 = state.word44 | state.word117;
        state.word117 = state.word96 ^ state.word117;
        state.word120 = state.word117 ^ state.word120;

        state.word152 = state.word120 ^ state.word152;
        state.word17 = state.word152 ^ state.word17;

        state.word127 = state.word37 & ~state.word127;
        state.word127 = state.word82 ^ state.word127;
        state.word125 = state.word127 ^ state.word125;
        // word4 is updated here and drives the next block with word26, word42, word58 and word12.
        state.word4 = state.word125 ^ state.word4;

        state.word149 = state.word4 | state.word149;
        state.word149 = state.word153 ^ state.word149;
        state.word149 = state.word12 & ~state.word149;

        // word153 = word26 & word4, so word125 = word4 & ~word153 reduces to word4 & ~word26.
        state.word153 = state.word26 & state.word4;
        state.word125 = state.word4 & ~state.word153;
        state.word127 = state.word42 | state.word125;
        state.word127 = state.word153 ^ state.word127;
        state.word82 = state.word58 | state.word127;
        state.word152 = state.word58 | state.word125;

        state.word73 = state.word125 ^ state.word73;
        state.word125 = state.word125 ^ state.word42;

        state.word120 = state.word42 | state.word153;
        state.word120 = state.word4 ^ state.word120;
        state.word99 = state.word153 ^ state.word99;
        state.word99 = state.word58 | state.word99;
        state.word99 = state.word120 ^ state.word99;

        state.word120 = state.word42 | state.word153;
        state.word120 = state.word153 ^ state.word120;
        state.word120 = state.word58 | state.word120;

        state.word117 = state.word42 | state.word153;

        state.word96 = state.word101 & state.word4;
        state.word96 = state.word158 ^ state.word96;
        state.word96 = state.word12 & ~state.word96;
        state.word123 = state.word4 & ~state.word42;
        state.word81 = state.word58 | state.word123;
        state.word81 = state.word125 ^ state.word81;

        state.word101 = state.word101 & ~state.word4;
        state.word101 = state.word137 ^ state.word101;
        state.word149 = state.word101 ^ state.word149;
        state.word158 = state.word4 | state.word158;
        state.word158 = state.word116 ^ state.word158;
        state.word116 = state.word26 & ~state.word4;
        state.word103 = state.word4 | state.word103;
        state.word103 = state.word146 ^ state.word103;
        state.word96 = state.word103 ^ state.word96;

        state.word134 = state.word134 & state.word4;
        state.word134 = state.word137 ^ state.word134;

        state.word137 = state.word26 ^ state.word4;

        state.word117 = state.word137 ^ state.word117;
        state.word117 = state.word117 & ~state.word58;
        state.word103 = state.word137 & ~state.word42;
        state.word101 = state.word42 | state.word137;
        state.word101 = state.word116 ^ state.word101;
        state.word72 = state.word101 ^ state.word72;
        state.word101 = state.word137 & ~state.word42;
        state.word101 = state.word26 ^ state.word101;
        state.word98 = state.word98 & ~state.word4;
        state.word98 = state.word146 ^ state.word98;
        state.word98 = state.word12 & state.word98;
        state.word98 = state.word158 ^ state.word98;
        state.word158 = state.word58 & ~state.word98;
        state.word158 = state.word149 ^ state.word158;
        state.word63 = state.word158 ^ state.word63;
        state.word98 = state.word98 & ~state.word58;
        state.word98 = state.word149 ^ state.word98;
        state.word53 = state.word98 ^ state.word53;

        // word98, word149 and word158 all start as word53 | word29; word158 is turned into word53
        // & ~word29 by the XOR with word29, and word146 is word29 ^ word53.
        state.word98 = state.word53 | state.word29;
        state.word149 = state.word53 | state.word29;
        state.word158 = state.word53 | state.word29;
        state.word158 = state.word29 ^ state.word158;
        state.word146 = state.word29 ^ state.word53;

        state.word100 = state.word100 & ~state.word4;
        state.word100 = state.word162 ^ state.word100;
        state.word100 = state.word12 & state.word100;
        state.word100 = state.word134 ^ state.word100;
        state.word134 = state.word58 | state.word100;
        state.word134 = state.word96 ^ state.word134;
        // word35 is updated here and combined with word3 and word11 in the lines that follow.
        state.word35 = state.word134 ^ state.word35;

        // word134 = word3 & ~word35, so word162 = word3 & ~word134 reduces to word3 & word35, as
        // does word116; word125 = word35 & ~word3 and word92 = word3 | word125 = word3 | word35.
        state.word134 = state.word3 & ~state.word35;
        state.word162 = state.word3 & ~state.word134;
        state.word116 = state.word35 & state.word3;
        state.word125 = state.word35 & ~state.word3;
        state.word92 = state.word3 | state.word125;
        state.word75 = state.word125 & state.word11;
        state.word108 = state.word125 & state.word11;
        state.word91 = state.word35 ^ state.word3;
        state.word163 = state.word35 | state.word3;
        // word87 and word126 both get word11 & ~(word35 | word3), and word161 gets (word35 |
        // word3) & word11.
        state.word87 = state.word11 & ~state.word163;
        state.word126 = state.word11 & ~state.word163;
        state.word161 = state.word163 & state.word11;

        state.word100 = state.word100 & state.word58;
        state.word100 = state.word96 ^ state.word100;
        state.word49 = state.word100 ^ state.word49;
        state.word100 = state.word4 & ~state.word42;
        state.word100 = state.word137 ^ state.word100;
        state.word120 = state.word100 ^ state.word120;
        state.word100 = state.word4 & ~state.word26;
        state.word96 = state.word100 & ~state.word42;
        state.word96 = state.word153 ^ state.word96;
        state.word155 = state.word100 & ~state.word42;
        state.word155 = state.word100 ^ state.word155;
        state.word117 = state.word155 ^ state.word117;
        state.word100 = state.word100 & ~state.word42;
        state.word100 = state.word137 ^ state.word100;
        state.word82 = state.word100 ^ state.word82;
        state.word100 = state.word4 & ~state.word42;
        state.word100 = state.word153 ^ state.word100;
        state.word100 = state.word100 & ~state.word58;

        // word153 = word4 | word26; the next two lines reduce word137 to word153 & word42, which
        // is then gated by word58 and XORed with word123.
        state.word153 = state.word4 | state.word26;
        state.word100 = state.word153 ^ state.word100;
        state.word137 = state.word153 & ~state.word42;
        state.word137 = state.word153 ^ state.word137;
        state.word137 = state.word58 & state.word137;
        state.word137 = state.word123 ^ state.word137;
        state.word123 = state.word42 | state.word153;
        state.word123 = state.word153 ^ state.word123;
        state.word155 = state.word58 | state.word123;
        state.word155 = state.word127 ^ state.word155;
        state.word152 = state.word123 ^ state.word152;
        state.word127 = state.word123 & state.word58;
        // word153 is word4 | word26 here, so word153 & ~word4 reduces to word26 & ~word4.
        state.word132 = state.word153 & ~state.word4;
        state.word85 = state.word132 ^ state.word85;
        state.word127 = state.word132 ^ state.word127;
        state.word132 = state.word58 | state.word132;
        state.word132 = state.word123 ^ state.word132;
        state.word103 = state.word153 ^ state.word103;
        state.word103 = state.word58 | state.word103;
        state.word103 = state.word73 ^ state.word103;

        state.word93 = state.word37 & ~state.word93;
        state.word93 = state.word88 ^ state.word93;
        state.word74 = state.word93 ^ state.word74;
        state.word2 = state.word74 ^ state.word2;
        state.word74 = state.word26 & ~state.word2;
        state.word74 = state.word2 ^ state.word74;
        state.word93 = state.word2 & ~state.word40;
        state.word88 = state.word2 ^ state.word40;
        state.word73 = state.word2 & ~state.word24;
        state.word153 = state.word73 & ~state.word40;
        state.word122 = state.word73 ^ state.word122;
        state.word122 = state.word32 & ~state.word122;
        state.word73 = state.word2 & ~state.word10;
        state.word123 = state.word40 | state.word2;
        state.word138 = state.word24 & state.word2;
        state.word89 = state.word138 & ~state.word40;
        state.word153 = state.word138 ^ state.word153;
        state.word153 = state.word32 | state.word153;
        state.word123 = state.word138 ^ state.word123;
        state.word123 = state.word123 ^ state.word32;
        state.word150 = state.word2 & ~state.word138;
        state.word111 = state.word40 | state.word150;
        state.word110 = state.word111 & ~state.word32;
        state.word111 = state.word111 | state.word32;
        state.word93 = state.word150 ^ state.word93;
        state.word107 = state.word138 & ~state.word32;
        state.word78 = state.word2 & ~state.word32;

        state.word114 = state.word24 & ~state.word2;
        state.word115 = state.word114 & ~state.word40;
        state.word131 = state.word114 & ~state.word40;
        state.word131 = state.word2 ^ state.word131;
        state.word131 = state.word32 & state.word131;
        state.word131 = state.word150 ^ state.word131;
        state.word95 = state.word114 ^ state.word95;
        state.word95 = state.word95 & ~state.word32;
        state.word114 = state.word24 | state.word2;
        state.word115 = state.word114 ^ state.word115;
        state.word78 = state.word115 ^ state.word78;
        state.word115 = state.word40 | state.word114;
        state.word115 = state.word138 ^ state.word115;
        state.word115 = state.word115 | state.word32;
        state.word115 = state.word114 ^ state.word115;
        state.word114 = state.word40 | state.word114;
        state.word122 = state.word114 ^ state.word122;
        state.word107 = state.word114 ^ state.word107;
        state.word114 = state.word114 | state.word32;
        state.word138 = state.word2 & ~state.word40;
        state.word69 = state.word138 & ~state.word32;
        state.word69 = state.word88 ^ state.word69;
        state.word88 = state.word24 ^ state.word2;
        state.word70 = state.word40 | state.word88;
        state.word70 = state.word70 | state.word32;
        state.word145 = state.word40 | state.word88;
        state.word145 = state.word2 ^ state.word145;
        state.word70 = state.word145 ^ state.word70;
        state.word13 = state.word88 ^ state.word13;
        state.word114 = state.word13 ^ state.word114;
        state.word13 = state.word88 & ~state.word40;
        state.word13 = state.word32 & state.word13;
        state.word13 = state.word138 ^ state.word13;
        state.word67 = state.word88 ^ state.word67;
        state.word95 = state.word67 ^ state.word95;
        state.word89 = state.word88 ^ state.word89;
        state.word153 = state.word89 ^ state.word153;
        state.word88 = state.word88 ^ state.word40;
        state.word110 = state.word88 ^ state.word110;
        // Unlike the earlier gates, word37 is the masked operand here: word113 keeps only lanes
        // where word37 is clear before XOR with word133.
        state.word113 = state.word113 & ~state.word37;
        state.word113 = state.word133 ^ state.word113;
        state.word130 = state.word113 & ~state.word130;
        state.word130 = state.word140 ^ state.word130;
        state.word140 = state.word59 & state.word130;
        state.word140 = state.word18 ^ state.word140;
        // word34 is updated here and combines with word2, word26, word10, word86 and word105 in
        // the blocks that follow.
        state.word34 = state.word140 ^ state.word34;
        state.word103 = state.word34 | state.word103;
        state.word103 = state.word85 ^ state.word103;

        state.word132 = state.word132 & ~state.word34;
        state.word132 = state.word127 ^ state.word132;
        state.word132 = state.word50 & ~state.word132;
        state.word127 = state.word26 & state.word34;
        state.word85 = state.word127 & ~state.word10;
        // word140 = word34 | word2, so word133 = word140 & ~word2 reduces to word34 & ~word2;
        // word88, word89 and word133 then all take word26 & ~word133.
        state.word140 = state.word34 | state.word2;
        state.word113 = state.word140 | state.word10;
        state.word133 = state.word140 & ~state.word2;
        state.word88 = state.word26 & ~state.word133;
        state.word89 = state.word26 & ~state.word133;
        state.word133 = state.word26 & ~state.word133;
        state.word133 = state.word2 ^ state.word133;
        state.word133 = state.word133 & ~state.word10;
        state.word67 = state.word26 & ~state.word140;
        state.word67 = state.word10 | state.word67;
        state.word138 = state.word2 & state.word34;
        state.word89 = state.word138 ^ state.word89;
        state.word145 = state.word89 & ~state.word10;
        state.word157 = state.word2 & ~state.word138;
        state.word71 = state.word26 & state.word138;
        state.word71 = state.word138 ^ state.word71;
        state.word113 = state.word71 ^ state.word113;
        state.word152 = state.word152 & ~state.word34;
        state.word152 = state.word81 ^ state.word152;
        state.word152 = state.word50 & ~state.word152;
        state.word152 = state.word103 ^ state.word152;
        state.word47 = state.word152 ^ state.word47;
        state.word152 = state.word47 & state.word65;
        state.word101 = state.word101 & ~state.word34;
        state.word101 = state.word137 ^ state.word101;
        state.word101 = state.word50 & ~state.word101;
        state.word137 = state.word34 & ~state.word2;
        state.word103 = state.word26 & state.word137;
        state.word103 = state.word138 ^ state.word103;
        state.word85 = state.word103 ^ state.word85;
        state.word85 = state.word86 & state.word85;
        state.word85 = state.word113 ^ state.word85;
        state.word85 = state.word85 & ~state.word105;
        state.word103 = state.word86 & state.word103;
        state.word113 = state.word26 & state.word137;
        state.word113 = state.word140 ^ state.word113;
        state.word113 = state.word113 | state.word10;
        state.word113 = state.word74 ^ state.word113;
        state.word113 = state.word86 & ~state.word113;
        state.word96 = state.word34 | state.word96;
        state.word96 = state.word120 ^ state.word96;
        state.word101 = state.word96 ^ state.word101;
        // word21 is updated here and immediately combined with word5.
        state.word21 = state.word101 ^ state.word21;

        // word96 and word101 both become word29 & ~(word5 ^ word21); the next two lines reduce
        // word120 to word5 | word21.
        state.word101 = state.word5 ^ state.word21;

        state.word96 = state.word29 & ~state.word101;
        state.word101 = state.word29 & ~state.word101;
        state.word120 = state.word21 & ~state.word5;
        state.word120 = state.word5 ^ state.word120;

        state.word74 = state.word26 & ~state.word34;
        state.word74 = state.word138 ^ state.word74;
        state.word145 = state.word74 ^ state.word145;
        state.word145 = state.word86 & ~state.word145;
        state.word74 = state.word26 & ~state.word34;
        state.word74 = state.word2 ^ state.word74;
        state.word74 = state.word74 & ~state.word10;
        state.word74 = state.word89 ^ state.word74;
        state.word74 = state.word86 & state.word74;
        state.word89 = state.word2 & ~state.word34;
        state.word138 = state.word26 & state.word89;
        state.word138 = state.word34 ^ state.word138;
        state.word138 = state.word138 | state.word10;
        state.word140 = state.word89 ^ state.word26;
        state.word81 = state.word10 & state.word140;
        state.word81 = state.word127 ^ state.word81;
        state.word81 = state.word86 & state.word81;
        state.word127 = state.word140 & ~state.word10;
        state.word73 = state.word140 ^ state.word73;
        state.word74 = state.word73 ^ state.word74;
        state.word74 = state.word74 & ~state.word105;
        state.word89 = state.word26 & state.word89;
        state.word138 = state.word89 ^ state.word138;
        state.word138 = state.word86 & state.word138;
        state.word89 = state.word34 ^ state.word2;
        state.word73 = state.word26 & ~state.word89;
        state.word73 = state.word137 ^ state.word73;
        state.word73 = state.word10 & state.word73;
        state.word73 = state.word71 ^ state.word73;
        state.word73 = state.word86 & ~state.word73;

        state.word127 = state.word89 ^ state.word127;
        state.word81 = state.word127 ^ state.word81;
        state.word81 = state.word81 | state.word105;
        state.word127 = state.word89 ^ state.word10;
        state.word145 = state.word127 ^ state.word145;
        state.word74 = state.word145 ^ state.word74;
        state.word39 = state.word74 ^ state.word39;

        state.word74 = state.word39 | state.word31;
        state.word74 = state.word74 & ~state.word47;

        state.word145 = state.word31 & ~state.word39;

        state.word152 = state.word145 ^ state.word152;
        state.word152 = state.word63 & ~state.word152;
        // word127 and word145 both become ((word39 | word31) ^ word65) & word47, and each is
        // extended differently later.
        state.word145 = state.word39 | state.word31;
        state.word145 = state.word65 ^ state.word145;
        state.word127 = state.word145 & state.word47;
        state.word145 = state.word145 & state.word47;
        state.word71 = state.word39 | state.word31;
        state.word71 = state.word151 ^ state.word71;
        state.word137 = state.word47 & ~state.word71;
        state.word136 = state.word39 | state.word136;
        state.word136 = state.word31 ^ state.word136;
        // (word61 & ~word39) ^ word61 reduces to word61 & word39, which is masked into word160 and
        // word94.
        state.word128 = state.word61 & ~state.word39;
        state.word128 = state.word61 ^ state.word128;

        state.word160 = state.word128 & ~state.word31;

        state.word94 = state.word128 & ~state.word23;

        state.word68 = state.word65 & ~state.word39;
        state.word68 = state.word97 ^ state.word68;
        state.word145 = state.word68 ^ state.word145;
        state.word145 = state.word63 & ~state.word145;
        // (word39 | word61) ^ word61 reduces to word39 & ~word61; word76 and word68 then both get
        // that value ANDed with word31.
        state.word68 = state.word39 | state.word61;
        state.word68 = state.word61 ^ state.word68;
        state.word76 = state.word68 & state.word31;
        state.word68 = state.word68 & state.word31;
        state.word64 = state.word39 | state.word141;

        state.word80 = state.word47 | state.word64;
        state.word80 = state.word71 ^ state.word80;
        state.word152 = state.word80 ^ state.word152;

        state.word127 = state.word64 ^ state.word127;
        state.word127 = state.word63 & ~state.word127;
        state.word141 = state.word39 | state.word141;
        state.word141 = state.word65 ^ state.word141;
        state.word137 = state.word141 ^ state.word137;
        state.word64 = state.word31 & ~state.word39;
        state.word64 = state.word142 ^ state.word64;
        state.word64 = state.word64 & ~state.word47;
        state.word64 = state.word141 ^ state.word64;
        state.word64 = state.word63 & state.word64;
        state.word80 = state.word77 & ~state.word39;
        state.word80 = state.word55 ^ state.word80;
        state.word74 = state.word80 ^ state.word74;
        state.word145 = state.word74 ^ state.word145;
        state.word74 = state.word77 & ~state.word39;
        state.word71 = state.word39 | state.word61;
        state.word71 = state.word31 & ~state.word71;
        state.word71 = state.word23 | state.word71;
        state.word124 = state.word39 | state.word65;
        state.word56 = state.word39 | state.word97;
        state.word56 = state.word151 ^ state.word56;
        state.word56 = state.word47 & ~state.word56;
        state.word56 = state.word124 ^ state.word56;
        state.word64 = state.word56 ^ state.word64;
        state.word65 = state.word65 ^ state.word39;
        state.word65 = state.word65 & state.word47;
        state.word56 = state.word39 | state.word97;
        state.word56 = state.word97 ^ state.word56;
        state.word65 = state.word56 ^ state.word65;
        state.word65 = state.word63 & state.word65;
        state.word124 = state.word56 & ~state.word47;
        state.word124 = state.word141 ^ state.word124;
        state.word127 = state.word124 ^ state.word127;
        state.word77 = state.word77 & ~state.word39;
        state.word77 = state.word151 ^ state.word77;
        state.word151 = state.word47 & ~state.word77;
        state.word151 = state.word136 ^ state.word151;
        state.word136 = state.word39 | state.word55;
        state.word136 = state.word47 & ~state.word136;
        state.word136 = state.word80 ^ state.word136;
        state.word65 = state.word136 ^ state.word65;
        state.word136 = state.word39 | state.word61;
        state.word80 = state.word47 & ~state.word39;
        state.word80 = state.word74 ^ state.word80;
        state.word80 = state.word63 & ~state.word80;
        state.word80 = state.word151 ^ state.word80;
        state.word151 = state.word61 ^ state.word39;
        state.word160 = state.word151 ^ state.word160;
        state.word160 = state.word23 | state.word160;
        state.word97 = state.word97 ^ state.word39;
        state.word97 = state.word97 & state.word47;
        state.word97 = state.word56 ^ state.word97;
        state.word97 = state.word63 & ~state.word97;
        state.word97 = state.word137 ^ state.word97;
        state.word137 = state.word142 ^ state.word39;
        state.word137 = state.word47 & ~state.word137;
        state.word137 = state.word77 ^ state.word137;
        state.word137 = state.word63 & state.word137;
        state.word142 = state.word142 & ~state.word39;
        state.word142 = state.word31 ^ state.word142;
        state.word142 = state.word47 & ~state.word142;
        state.word137 = state.word142 ^ state.word137;
        state.word142 = state.word61 & ~state.word39;
        state.word142 = state.word31 | state.word142;
        state.word142 = state.word151 ^ state.word142;
        state.word142 = state.word23 | state.word142;

        state.word88 = state.word89 ^ state.word88;
        state.word67 = state.word88 ^ state.word67;

        state.word113 = state.word67 ^ state.word113;
        state.word67 = state.word10 & state.word89;
        state.word67 = state.word140 ^ state.word67;
        state.word138 = state.word67 ^ state.word138;
        state.word81 = state.word138 ^ state.word81;
        // word43 is updated here and is the main selector of the next block, together with
        // word121, word35 and word27.
        state.word43 = state.word81 ^ state.word43;

        // word81 and word138 both start as word135 & ~word43; word138 is then XORed with word159
        // and gated by word121 into word67.
        state.word81 = state.word135 & ~state.word43;

        state.word138 = state.word135 & ~state.word43;
        state.word138 = state.word159 ^ state.word138;
        state.word67 = state.word121 & state.word138;

        state.word140 = state.word112 & ~state.word43;
        state.word140 = state.word121 & state.word140;

        state.word88 = state.word129 & ~state.word43;
        state.word88 = state.word164 ^ state.word88;
        state.word88 = state.word35 & ~state.word88;

        state.word77 = state.word43 | state.word5;
        state.word77 = state.word51 ^ state.word77;
        state.word77 = state.word121 & state.word77;

        state.word56 = state.word5 & ~state.word43;
        state.word56 = state.word51 ^ state.word56;

        state.word74 = state.word5 & ~state.word43;
        state.word74 = state.word135 ^ state.word74;
        state.word74 = state.word121 & state.word74;

        state.word124 = state.word5 & ~state.word43;
        state.word124 = state.word159 ^ state.word124;
        state.word74 = state.word124 ^ state.word74;
        state.word74 = state.word35 & ~state.word74;

        state.word124 = state.word43 | state.word112;
        state.word141 = state.word121 & ~state.word124;

        state.word104 = state.word129 ^ state.word43;
        state.word140 = state.word104 ^ state.word140;

        state.word104 = state.word135 & ~state.word43;
        state.word104 = state.word5 ^ state.word104;
        state.word104 = state.word104 | state.word121;
        state.word104 = state.word56 ^ state.word104;

        state.word139 = state.word118 ^ state.word43;
        state.word139 = state.word121 & state.word139;
        state.word139 = state.word81 ^ state.word139;
        state.word139 = state.word35 & ~state.word139;
        state.word139 = state.word104 ^ state.word139;

        state.word104 = state.word43 | state.word118;
        state.word104 = state.word121 & state.word104;
        state.word104 = state.word138 ^ state.word104;
        state.word88 = state.word104 ^ state.word88;

        state.word104 = state.word5 & ~state.word43;
        state.word104 = state.word118 ^ state.word104;
        state.word104 = state.word121 & ~state.word104;

        state.word129 = state.word129 & ~state.word43;
        state.word129 = state.word135 ^ state.word129;
        state.word135 = state.word43 | state.word5;
        state.word135 = state.word112 ^ state.word135;
        state.word135 = state.word135 | state.word121;
        state.word135 = state.word124 ^ state.word135;
        state.word135 = state.word35 & state.word135;
        state.word135 = state.word140 ^ state.word135;

        state.word135 = state.word27 & ~state.word135;

        state.word159 = state.word43 | state.word159;
        state.word159 = state.word112 ^ state.word159;
        state.word67 = state.word159 ^ state.word67;

        state.word159 = state.word164 ^ state.word43;
        state.word140 = state.word121 & state.word159;
        state.word140 = state.word56 ^ state.word140;

        state.word56 = state.word159 ^ state.word121;
        state.word74 = state.word56 ^ state.word74;
        state.word135 = state.word74 ^ state.word135;
        // The final XOR with word86 leaves the result in word135 itself, not in a separate word.
        state.word135 = state.word135 ^ state.word86;

        state.word159 = state.word121 & ~state.word159;
        state.word159 = state.word129 ^ state.word159;
        state.word159 = state.word35 & state.word159;
        state.word159 = state.word164 ^ state.word159;

        state.word159 = state.word27 & ~state.word159;

        // (word5 & ~word43) ^ word5 reduces to word5 & word43: with word43=1 the AND-NOT is 0 and
        // the result is word5.
        state.word164 = state.word5 & ~state.word43;
        state.word164 = state.word5 ^ state.word164;
        state.word104 = state.word164 ^ state.word104;
        state.word104 = state.word35 & ~state.word104;
        state.word104 = state.word67 ^ state.word104;
        state.word159 = state.word104 ^ state.word159;

        state.word46 = state.word159 ^ state.word46;

        state.word159 = state.word43 | state.word51;
        state.word159 = state.word112 ^ state.word159;
        state.word77 = state.word159 ^ state.word77;
        state.word77 = state.word35 & ~state.word77;
        state.word77 = state.word140 ^ state.word77;

        state.word77 = state.word77 & state.word27;
        state.word77 = state.word139 ^ state.word77;

        state.word6 = state.word77 ^ state.word6;

        state.word77 = state.word43 | state.word5;
        state.word141 = state.word77 ^ state.word141;

        state.word118 = state.word118 & ~state.word43;

        state.word118 = state.word35 & state.word118;
        state.word118 = state.word141 ^ state.word118;
        state.word118 = state.word27 & state.word118;

        state.word118 = state.word88 ^ state.word118;
        state.word20 = state.word118 ^ state.word20;

        state.word89 = state.word26 & state.word89;
        state.word89 = state.word157 ^ state.word89;
        state.word103 = state.word89 ^ state.word103;
        state.word103 = state.word105 | state.word103;
        state.word103 = state.word113 ^ state.word103;
        state.word45 = state.word103 ^ state.word45;
        // word103 = word45 | word29, so word113 = (word53 | word103) ^ word29 reduces to (word53 |
        // word45) & ~word29; word89 and word157 both end as word53 & ~word45.
        state.word103 = state.word45 | state.word29;
        state.word113 = state.word53 | state.word103;
        state.word113 = state.word29 ^ state.word113;
        state.word89 = state.word53 | state.word45;
        state.word89 = state.word45 ^ state.word89;
        state.word157 = state.word53 & ~state.word45;
    }
}
