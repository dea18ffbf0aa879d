/*
 * Mutable value holding thirteen boolean switches: three named for file formats, two for edit
 * state, two for export state and six numbered mark flags. Each field has one setter and two
 * getters, an is-prefixed one and a get-prefixed one, and both return the same field. copy builds
 * a fresh entity from thirteen explicit values, and copy$default takes the values picked by a
 * bitmask from an existing entity. equals, isSameFilter and hashCode all compare the same thirteen
 * fields, so an entity works as a hash key only while it is left unmutated.
 */
package com.pelvofen.pixcake.ui.edit.vm.image;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
@SuppressWarnings("all")
public final class ImageFilterEntity {
    public static final int stabilityVersion = 8;
    /**
     * Fields are public and mutable, so any holder can flip a switch without the setters. Doing so
     * changes the results of equals and hashCode.
     */
    public boolean filterJPG;
    public boolean filterRAW;
    public boolean filterOtherFormat;
    public boolean filterEdit;
    public boolean filterUnEdit;
    public boolean filterExport;
    public boolean filterUnExport;
    /**
     * The six mark flags are independent booleans, and nothing here stops several from being true
     * at once.
     */
    public boolean filterMark0;
    public boolean filterMark1;
    public boolean filterMark2;
    public boolean filterMark3;
    public boolean filterMark4;
    public boolean filterMark5;

    /**
     * Arguments are stored by position. Swapping two booleans still compiles but changes the
     * meaning, so this order must match copy and copy$default exactly.
     */
    public ImageFilterEntity(final boolean filterJPG, final boolean filterRAW, final boolean filterOtherFormat,
                             final boolean filterEdit, final boolean filterUnEdit, final boolean filterExport,
                             final boolean filterUnExport, final boolean filterMark0, final boolean filterMark1,
                             final boolean filterMark2, final boolean filterMark3, final boolean filterMark4,
                             final boolean filterMark5) {
        this.filterJPG = filterJPG;
        this.filterRAW = filterRAW;
        this.filterOtherFormat = filterOtherFormat;
        this.filterEdit = filterEdit;
        this.filterUnEdit = filterUnEdit;
        this.filterExport = filterExport;
        this.filterUnExport = filterUnExport;
        this.filterMark0 = filterMark0;
        this.filterMark1 = filterMark1;
        this.filterMark2 = filterMark2;
        this.filterMark3 = filterMark3;
        this.filterMark4 = filterMark4;
        this.filterMark5 = filterMark5;
    }

    // Each set bit in mask keeps the entity's current value for that argument.
    public static ImageFilterEntity copy$default(final ImageFilterEntity entity, final boolean filterJPG,
                                                 final boolean filterRAW, final boolean filterOtherFormat,
                                                 final boolean filterEdit, final boolean filterUnEdit,
                                                 final boolean filterExport, final boolean filterUnExport,
                                                 final boolean filterMark0, final boolean filterMark1,
                                                 final boolean filterMark2, final boolean filterMark3,
                                                 final boolean filterMark4, final boolean filterMark5,
                                                 final int mask, final Object defaultsMarker) {
        // Bit i of mask stands for the i-th argument in declaration order, from 0x1 for filterJPG
        // to 0x1000 for filterMark5, and higher bits are ignored. For example, mask 0x1FFE keeps
        // every field except filterJPG, so the result is entity with only filterJPG replaced by
        // the passed value. Mask 0 uses every passed value. defaultsMarker is never read. entity
        // must be non-null because copy is always invoked on it.
        return entity.copy((mask & 1) != 0 ? entity.filterJPG : filterJPG,
                (mask & 2) != 0 ? entity.filterRAW : filterRAW,
                (mask & 4) != 0 ? entity.filterOtherFormat : filterOtherFormat,
                (mask & 8) != 0 ? entity.filterEdit : filterEdit,
                (mask & 0x10) != 0 ? entity.filterUnEdit : filterUnEdit,
                (mask & 0x20) != 0 ? entity.filterExport : filterExport,
                (mask & 0x40) != 0 ? entity.filterUnExport : filterUnExport,
                (mask & 0x80) != 0 ? entity.filterMark0 : filterMark0,
                (mask & 0x100) != 0 ? entity.filterMark1 : filterMark1,
                (mask & 0x200) != 0 ? entity.filterMark2 : filterMark2,
                (mask & 0x400) != 0 ? entity.filterMark3 : filterMark3,
                (mask & 0x800) != 0 ? entity.filterMark4 : filterMark4,
                (mask & 0x1000) != 0 ? entity.filterMark5 : filterMark5);
    }

    /**
     * The is-prefixed and get-prefixed accessors further down return the same field, so either can
     * be used.
     */
    public final boolean isFilterJPG() {
        return filterJPG;
    }

    /**
     * Mutates in place. An entity already stored in a hash-based collection may no longer be found
     * after a setter changes it, because its hashCode moves.
     */
    public final void setFilterJPG(final boolean filterJPG) {
        this.filterJPG = filterJPG;
    }

    public final boolean isFilterRAW() {
        return filterRAW;
    }

    public final void setFilterRAW(final boolean filterRAW) {
        this.filterRAW = filterRAW;
    }

    public final boolean isFilterOtherFormat() {
        return filterOtherFormat;
    }

    public final void setFilterOtherFormat(final boolean filterOtherFormat) {
        this.filterOtherFormat = filterOtherFormat;
    }

    public final boolean isFilterEdit() {
        return filterEdit;
    }

    public final void setFilterEdit(final boolean filterEdit) {
        this.filterEdit = filterEdit;
    }

    public final boolean isFilterUnEdit() {
        return filterUnEdit;
    }

    public final void setFilterUnEdit(final boolean filterUnEdit) {
        this.filterUnEdit = filterUnEdit;
    }

    public final boolean isFilterExport() {
        return filterExport;
    }

    public final void setFilterExport(final boolean filterExport) {
        this.filterExport = filterExport;
    }

    public final boolean isFilterUnExport() {
        return filterUnExport;
    }

    public final void setFilterUnExport(final boolean filterUnExport) {
        this.filterUnExport = filterUnExport;
    }

    /**
     * Mark accessors follow the same pattern as the others, and each mark flag is read and written
     * on its own.
     */
    public final boolean isFilterMark0() {
        return filterMark0;
    }

    public final void setFilterMark0(final boolean filterMark0) {
        this.filterMark0 = filterMark0;
    }

    public final boolean isFilterMark1() {
        return filterMark1;
    }

    public final void setFilterMark1(final boolean filterMark1) {
        this.filterMark1 = filterMark1;
    }

    public final boolean isFilterMark2() {
        return filterMark2;
    }

    public final void setFilterMark2(final boolean filterMark2) {
        this.filterMark2 = filterMark2;
    }

    public final boolean isFilterMark3() {
        return filterMark3;
    }

    public final void setFilterMark3(final boolean filterMark3) {
        this.filterMark3 = filterMark3;
    }

    public final boolean isFilterMark4() {
        return filterMark4;
    }

    public final void setFilterMark4(final boolean filterMark4) {
        this.filterMark4 = filterMark4;
    }

    public final boolean isFilterMark5() {
        return filterMark5;
    }

    public final void setFilterMark5(final boolean filterMark5) {
        this.filterMark5 = filterMark5;
    }

    /**
     * The get-prefixed accessors duplicate the is-prefixed ones above field for field. Renaming or
     * removing a field means updating both sets.
     */
    public final boolean getFilterJPG() {
        return filterJPG;
    }

    public final boolean getFilterRAW() {
        return filterRAW;
    }

    public final boolean getFilterOtherFormat() {
        return filterOtherFormat;
    }

    public final boolean getFilterEdit() {
        return filterEdit;
    }

    public final boolean getFilterUnEdit() {
        return filterUnEdit;
    }

    public final boolean getFilterExport() {
        return filterExport;
    }

    public final boolean getFilterUnExport() {
        return filterUnExport;
    }

    public final boolean getFilterMark0() {
        return filterMark0;
    }

    public final boolean getFilterMark1() {
        return filterMark1;
    }

    public final boolean getFilterMark2() {
        return filterMark2;
    }

    public final boolean getFilterMark3() {
        return filterMark3;
    }

    public final boolean getFilterMark4() {
        return filterMark4;
    }

    public final boolean getFilterMark5() {
        return filterMark5;
    }

    /**
     * Always returns a new instance, even when every argument equals the current value. The
     * receiver's fields are not read, so this behaves like calling the constructor.
     */
    @NonNull
    public final ImageFilterEntity copy(final boolean filterJPG, final boolean filterRAW, final boolean filterOtherFormat,
                                        final boolean filterEdit, final boolean filterUnEdit, final boolean filterExport,
                                        final boolean filterUnExport, final boolean filterMark0,
                                        final boolean filterMark1, final boolean filterMark2, final boolean filterMark3,
                                        final boolean filterMark4, final boolean filterMark5) {
        return new ImageFilterEntity(filterJPG, filterRAW, filterOtherFormat, filterEdit, filterUnEdit, filterExport,
                filterUnExport, filterMark0, filterMark1, filterMark2, filterMark3, filterMark4, filterMark5);
    }

    /**
     * Same field-by-field test as equals but typed to ImageFilterEntity. It is true for the same
     * reference and false for null. Otherwise it is true only when all thirteen switches match.
     */
    public final boolean isSameFilter(@Nullable final ImageFilterEntity other) {
        if (this == other) return true;
        if (other == null) return false;
        return filterJPG == other.filterJPG && filterRAW == other.filterRAW && filterOtherFormat == other.filterOtherFormat
                && filterEdit == other.filterEdit && filterUnEdit == other.filterUnEdit
                && filterExport == other.filterExport && filterUnExport == other.filterUnExport
                && filterMark0 == other.filterMark0 && filterMark1 == other.filterMark1
                && filterMark2 == other.filterMark2 && filterMark3 == other.filterMark3
                && filterMark4 == other.filterMark4 && filterMark5 == other.filterMark5;
    }

    /**
     * Returns false only when every one of the thirteen switches is off, as in an entity built
     * with all-false arguments.
     */
    public final boolean hasAnyFilter() {
        return filterJPG || filterRAW || filterOtherFormat || filterEdit || filterUnEdit || filterExport || filterUnExport
                || filterMark0 || filterMark1 || filterMark2 || filterMark3 || filterMark4 || filterMark5;
    }

    @Override
    public boolean equals(@Nullable final Object other) {
        if (this == other) return true;
        // instanceof also rejects null, so equals(null) returns false without a separate check.
        if (!(other instanceof ImageFilterEntity)) return false;
        final ImageFilterEntity rhs = (ImageFilterEntity) other;
        // Checks stop at the first differing field. Their order follows the constructor and does
        // not affect the result.
        if (filterJPG != rhs.filterJPG) return false;
        if (filterRAW != rhs.filterRAW) return false;
        if (filterOtherFormat != rhs.filterOtherFormat) return false;
        if (filterEdit != rhs.filterEdit) return false;
        if (filterUnEdit != rhs.filterUnEdit) return false;
        if (filterExport != rhs.filterExport) return false;
        if (filterUnExport != rhs.filterUnExport) return false;
        if (filterMark0 != rhs.filterMark0) return false;
        if (filterMark1 != rhs.filterMark1) return false;
        if (filterMark2 != rhs.filterMark2) return false;
        if (filterMark3 != rhs.filterMark3) return false;
        if (filterMark4 != rhs.filterMark4) return false;
        return filterMark5 == rhs.filterMark5;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 chain over the thirteen fields in declaration order, and
        // Boolean.hashCode gives 1231 for true and 1237 for false. Example: with only filterMark5
        // true, the last added term is 1231 instead of 1237, so the hash is exactly six less than
        // the all-false hash. Overflow wraps silently as int arithmetic.
        return (((((((((((Boolean.hashCode(filterJPG) * 31 + Boolean.hashCode(filterRAW)) * 31
                + Boolean.hashCode(filterOtherFormat)) * 31 + Boolean.hashCode(filterEdit)) * 31
                + Boolean.hashCode(filterUnEdit)) * 31 + Boolean.hashCode(filterExport)) * 31
                + Boolean.hashCode(filterUnExport)) * 31 + Boolean.hashCode(filterMark0)) * 31
                + Boolean.hashCode(filterMark1)) * 31 + Boolean.hashCode(filterMark2)) * 31
                + Boolean.hashCode(filterMark3)) * 31 + Boolean.hashCode(filterMark4)) * 31
                + Boolean.hashCode(filterMark5);
    }

    @NonNull
    @Override
    public String toString() {
        // Lists every field as name=value in declaration order, for example
        // ImageFilterEntity(filterJPG=true, filterRAW=false, and so on through filterMark5).
        return "ImageFilterEntity(filterJPG=" + filterJPG + ", filterRAW=" + filterRAW + ", filterOtherFormat=" + filterOtherFormat
                + ", filterEdit=" + filterEdit + ", filterUnEdit=" + filterUnEdit + ", filterExport=" + filterExport
                + ", filterUnExport=" + filterUnExport + ", filterMark0=" + filterMark0 + ", filterMark1=" + filterMark1
                + ", filterMark2=" + filterMark2 + ", filterMark3=" + filterMark3 + ", filterMark4=" + filterMark4
                + ", filterMark5=" + filterMark5 + ")";
    }
}
