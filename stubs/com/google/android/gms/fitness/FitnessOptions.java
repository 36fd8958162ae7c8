// Stand-in for Google Fit's FitnessOptions (a cloud health service, not served): the data types and
// access an app asks for, as sign-in scopes.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one scope per addDataType call, "fitness:" plus the type name and ".read" or ".write",
 * unlike Google Fit's per-category scopes.
 */
public final class FitnessOptions {
    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    private final List<Scope> scopes;

    private FitnessOptions(List<Scope> scopes) {
        this.scopes = scopes;
    }

    public static Builder builder() {
        return new Builder();
    }

    public List<Scope> getImpliedScopes() {
        return scopes;
    }

    static Scope scope(DataType dataType, int access) {
        return new Scope("fitness:" + dataType.getName() + (access == ACCESS_WRITE ? ".write" : ".read"));
    }

    public static final class Builder {
        private final List<Scope> scopes = new ArrayList<>();

        private Builder() {
        }

        public Builder addDataType(DataType dataType, int access) {
            scopes.add(scope(dataType, access));
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(scopes);
        }
    }
}
