/*
 * Final builder that fixes BaseBuilder's self type to itself and adds nothing.
 */
package unnamed;

public final class TypedBuilder<TranscodeType> extends BaseBuilder<TypedBuilder<TranscodeType>, TranscodeType>{
}
