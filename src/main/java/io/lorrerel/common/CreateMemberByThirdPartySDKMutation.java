/*
 * The member of an account that another SDK signed in (id), created the first time.
 */
package io.lorrerel.common;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import io.lorrerel.common.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Describes the createMemberByThirdPartySDK GraphQL mutation for an Apollo client. It sends a
 * project id, a store id and an external id, all required strings, and reads back the member's
 * __typename and id. Values enter through the constructor or Builder and end up in Variables,
 * whose map and marshaller both carry the three variables in the order projectId, storeId, id.
 * Replies are parsed top-down: Data.Mapper reads the root field and delegates to
 * CreateMemberByThirdPartySDK.Mapper, which delegates to Member.Mapper. Every response object is
 * immutable and memoizes its string form and hash code.
 */
public final class CreateMemberByThirdPartySDKMutation implements Mutation<CreateMemberByThirdPartySDKMutation.Data, CreateMemberByThirdPartySDKMutation.Data, CreateMemberByThirdPartySDKMutation.Variables> {
  /**
   * All three variables are declared String!, so none is wrapped in Input and each is always sent;
   * the reply asks only for the member's __typename and id.
   */
  public static final String OPERATION_DEFINITION = "mutation createMemberByThirdPartySDK($projectId: String!, $storeId: String!, $id: String!) {\n"
      + "  createMemberByThirdPartySDK(input: {projectId: $projectId, storeId: $storeId, id: $id}) {\n"
      + "    __typename\n"
      + "    member {\n"
      + "      __typename\n"
      + "      id\n"
      + "    }\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  public static final String OPERATION_ID = "b758bb80dde1e044aeebbd63b822f27e092a37931d49b7d1627556a79f0152ce";

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "createMemberByThirdPartySDK";
    }
  };

  /**
   * Created once per mutation and shared by every call to variables().
   */
  private final CreateMemberByThirdPartySDKMutation.Variables variables;

  /**
   * Each argument must be non-null. Utils.checkNotNull throws NullPointerException with the
   * matching message, for example "storeId == null", before any Variables object exists.
   */
  public CreateMemberByThirdPartySDKMutation(@NotNull String projectId, @NotNull String storeId, @NotNull String id) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(storeId, "storeId == null");
    Utils.checkNotNull(id, "id == null");
    variables = new CreateMemberByThirdPartySDKMutation.Variables(projectId, storeId, id);
  }

  @Override
  public CreateMemberByThirdPartySDKMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CreateMemberByThirdPartySDKMutation.Data> responseFieldMapper() {
    // Each call builds a new Data.Mapper, which owns a CreateMemberByThirdPartySDK.Mapper and,
    // through it, a Member.Mapper.
    return new CreateMemberByThirdPartySDKMutation.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Raw and wrapped data share the Data type, so the parsed object is returned unchanged.
   */
  @Override
  public CreateMemberByThirdPartySDKMutation.Data wrapData(CreateMemberByThirdPartySDKMutation.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Setters accept any value, null included, and return the builder; a missing value is reported
   * only when build() runs.
   */
  public static final class Builder {
    private @NotNull String projectId;

    private @NotNull String storeId;

    private @NotNull String id;

    Builder() {
    }

    public Builder projectId(@NotNull String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder storeId(@NotNull String storeId) {
      this.storeId = storeId;
      return this;
    }

    public Builder id(@NotNull String id) {
      this.id = id;
      return this;
    }

    /**
     * Checks projectId, storeId, then id, so when several values are missing the first in that
     * order names the exception; the constructor repeats the same checks.
     */
    public CreateMemberByThirdPartySDKMutation build() {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(storeId, "storeId == null");
      Utils.checkNotNull(id, "id == null");
      return new CreateMemberByThirdPartySDKMutation(projectId, storeId, id);
    }
  }

  /**
   * Keeps the three values as fields and in a transient, insertion-ordered map. Since none is
   * optional, the map always holds exactly the keys projectId, storeId and id, in that order.
   */
  public static final class Variables extends Operation.Variables {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @NotNull String projectId;

    private final @NotNull String storeId;

    private final @NotNull String id;

    Variables(@NotNull String projectId, @NotNull String storeId, @NotNull String id) {
      this.projectId = projectId;
      this.storeId = storeId;
      this.id = id;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("storeId", storeId);
      this.valueMap.put("id", id);
    }

    public @NotNull String projectId() {
      return projectId;
    }

    public @NotNull String storeId() {
      return storeId;
    }

    public @NotNull String id() {
      return id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get an unmodifiable view, so the variables cannot be altered through this map
      // after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("projectId", projectId);
          writer.writeString("storeId", storeId);
          // id is written as a plain string, matching $id: String!; only the member id in the
          // reply uses the ID custom type.
          writer.writeString("id", id);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes the root field. Its input argument is an object of three entries, each a Variable
     * reference to the operation variable of the same name, and the true flag lets the server
     * return null for the field.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("createMemberByThirdPartySDK", "createMemberByThirdPartySDK", new UnmodifiableMapBuilder<String, Object>(1)
          .put("input", new UnmodifiableMapBuilder<String, Object>(3)
            .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "projectId")
            .build())
            .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "storeId")
            .build())
            .put("id", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "id")
            .build())
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable CreateMemberByThirdPartySDK createMemberByThirdPartySDK;

    /**
     * Lazily filled caches for toString and hashCode. The fields they are computed from are final,
     * so a cached value stays correct, and concurrent first calls just compute it twice.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable CreateMemberByThirdPartySDK createMemberByThirdPartySDK) {
      this.createMemberByThirdPartySDK = createMemberByThirdPartySDK;
    }

    public @Nullable CreateMemberByThirdPartySDK createMemberByThirdPartySDK() {
      return this.createMemberByThirdPartySDK;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // With no result object, writeObject receives null instead of a nested marshaller.
          writer.writeObject($responseFields[0], createMemberByThirdPartySDK != null ? createMemberByThirdPartySDK.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "createMemberByThirdPartySDK=" + createMemberByThirdPartySDK
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Two results are equal when both root objects are null or when they are equal by
        // CreateMemberByThirdPartySDK.equals.
        return ((this.createMemberByThirdPartySDK == null) ? (that.createMemberByThirdPartySDK == null) : this.createMemberByThirdPartySDK.equals(that.createMemberByThirdPartySDK));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is written before the volatile flag, so a reader that sees the flag also sees the
      // hash. A null root object gives 1000003; otherwise the hash is 1000003 XOR the nested hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (createMemberByThirdPartySDK == null) ? 0 : createMemberByThirdPartySDK.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final CreateMemberByThirdPartySDK.Mapper createMemberByThirdPartySDKFieldMapper = new CreateMemberByThirdPartySDK.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested mapper receives a reader scoped to the root field's object, not to the
        // top-level reply.
        final CreateMemberByThirdPartySDK createMemberByThirdPartySDK = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CreateMemberByThirdPartySDK>() {
          @Override
          public CreateMemberByThirdPartySDK read(ResponseReader reader) {
            return createMemberByThirdPartySDKFieldMapper.map(reader);
          }
        });
        return new Data(createMemberByThirdPartySDK);
      }
    }
  }

  public static class CreateMemberByThirdPartySDK {
    /**
     * Read in this order: __typename, which must be present, then member, which may be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("member", "member", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable Member member;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public CreateMemberByThirdPartySDK(@NotNull String __typename, @Nullable Member member) {
      // Refuses a null __typename with NullPointerException; member may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.member = member;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Member member() {
      return this.member;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], member != null ? member.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CreateMemberByThirdPartySDK{"
          + "__typename=" + __typename + ", "
          + "member=" + member
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateMemberByThirdPartySDK) {
        CreateMemberByThirdPartySDK that = (CreateMemberByThirdPartySDK) o;
        // __typename is compared directly because the constructor guarantees it is non-null;
        // member needs the null-aware comparison.
        return this.__typename.equals(that.__typename)
         && ((this.member == null) ? (that.member == null) : this.member.equals(that.member));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // The folding order matters: h = ((1000003 ^ typenameHash) * 1000003) ^ memberHash, with a
        // null member contributing 0, so swapping the two steps would change every hash.
        h ^= (member == null) ? 0 : member.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CreateMemberByThirdPartySDK> {
      final Member.Mapper memberFieldMapper = new Member.Mapper();

      @Override
      public CreateMemberByThirdPartySDK map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Member member = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Member>() {
          @Override
          public Member read(ResponseReader reader) {
            return memberFieldMapper.map(reader);
          }
        });
        return new CreateMemberByThirdPartySDK(__typename, member);
      }
    }
  }

  public static class Member {
    /**
     * Both fields are required; id is declared with CustomType.ID but held as a String.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String id;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Member(@NotNull String __typename, @NotNull String id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String id() {
      return this.id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The field must be cast to CustomTypeField because writeCustom accepts only that type;
          // forCustomType built it as one.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Member{"
          + "__typename=" + __typename + ", "
          + "id=" + id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Member) {
        Member that = (Member) o;
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // For a __typename hash t and an id hash i, the hash is (1000003 ^ t) * 1000003 ^ i,
      // computed with wrapping int arithmetic and then cached.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Member> {
      @Override
      public Member map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads id through the CustomType.ID field; a null __typename or id then fails in the
        // Member constructor with NullPointerException.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new Member(__typename, id);
      }
    }
  }
}
