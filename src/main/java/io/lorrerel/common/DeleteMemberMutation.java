/*
 * Deletes a member with its linkings; answers the deleted member's id.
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
 * Builds the deleteMember GraphQL mutation and turns its JSON answer into typed objects. A caller
 * creates it through the constructor or the Builder with a project id, a member id and a store id.
 * Variables holds these three values, exposes them as a name-to-value map and marshals them when
 * the request is written. The response goes to responseFieldMapper(). Data.Mapper reads
 * deleteMember, DeleteMember.Mapper reads member, and Member.Mapper reads __typename and id. Each
 * response class also has a marshaller that writes the same fields in the same order, plus a
 * cached toString and hashCode.
 */
public final class DeleteMemberMutation implements Mutation<DeleteMemberMutation.Data, DeleteMemberMutation.Data, DeleteMemberMutation.Variables> {
  /**
   * This text is sent as the request. The variable names $projectId, $id and $storeId must match
   * the keys that Variables puts in its map and writes in its marshaller. The selected fields must
   * match the $responseFields arrays, which the mappers read by index.
   */
  public static final String OPERATION_DEFINITION = "mutation deleteMember($projectId: String!, $id: ID!, $storeId: String!) {\n"
      + "  deleteMember(input: {projectId: $projectId, id: $id, storeId: $storeId}) {\n"
      + "    __typename\n"
      + "    member {\n"
      + "      __typename\n"
      + "      id\n"
      + "    }\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Returned unchanged by operationId(); nothing in this class computes or checks it.
   */
  public static final String OPERATION_ID = "dd5aaa8a1c1fa93660e17d70da5987bff808ef53a1b4e1ec870be8bdb33ae9e2";

  /**
   * Returned by name(); it matches the operation name inside the document text.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "deleteMember";
    }
  };

  private final DeleteMemberMutation.Variables variables;

  /**
   * Throws a NullPointerException that names the missing argument before any Variables object is
   * built, so a constructed mutation never holds a null variable.
   */
  public DeleteMemberMutation(@NotNull String projectId, @NotNull String id, @NotNull String storeId) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(id, "id == null");
    Utils.checkNotNull(storeId, "storeId == null");
    variables = new DeleteMemberMutation.Variables(projectId, id, storeId);
  }

  @Override
  public DeleteMemberMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<DeleteMemberMutation.Data> responseFieldMapper() {
    return new DeleteMemberMutation.Data.Mapper();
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
   * Data is already the type callers receive, so the parsed object passes through unchanged.
   */
  @Override
  public DeleteMemberMutation.Data wrapData(DeleteMemberMutation.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The setters store values without any check. build() checks all three values, so fields may be
   * set in any order, and a Builder that is missing one fails only when build() is called.
   */
  public static final class Builder {
    private @NotNull String projectId;

    private @NotNull String id;

    private @NotNull String storeId;

    Builder() {
    }

    public Builder projectId(@NotNull String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder id(@NotNull String id) {
      this.id = id;
      return this;
    }

    public Builder storeId(@NotNull String storeId) {
      this.storeId = storeId;
      return this;
    }

    public DeleteMemberMutation build() {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(id, "id == null");
      Utils.checkNotNull(storeId, "storeId == null");
      return new DeleteMemberMutation(projectId, id, storeId);
    }
  }

  /**
   * Holds the three required values and mirrors them into valueMap, so valueMap() and the
   * marshaller carry the same three keys.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * A LinkedHashMap keeps the insertion order projectId, id, storeId. Being transient keeps the
     * map out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @NotNull String projectId;

    private final @NotNull String id;

    private final @NotNull String storeId;

    Variables(@NotNull String projectId, @NotNull String id, @NotNull String storeId) {
      this.projectId = projectId;
      this.id = id;
      this.storeId = storeId;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("id", id);
      this.valueMap.put("storeId", storeId);
    }

    public @NotNull String projectId() {
      return projectId;
    }

    public @NotNull String id() {
      return id;
    }

    public @NotNull String storeId() {
      return storeId;
    }

    /**
     * Returns a read-only view, so callers cannot add or remove variables after construction.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("projectId", projectId);
          writer.writeCustom("id", CustomType.ID, id);
          writer.writeString("storeId", storeId);
        }
      };
    }
  }

  /**
   * Root of the response. deleteMember is declared optional, so deleteMember() is null when the
   * server returns null for that field.
   */
  public static class Data implements Operation.Data {
    /**
     * This is the single field deleteMember. Its input argument is an object that maps each key to
     * a reference to the operation variable of the same name, and the reader and writer resolve
     * these references. The true flag marks the field as nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("deleteMember", "deleteMember", new UnmodifiableMapBuilder<String, Object>(1)
          .put("input", new UnmodifiableMapBuilder<String, Object>(3)
            .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "projectId")
            .build())
            .put("id", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "id")
            .build())
            .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "storeId")
            .build())
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable DeleteMember deleteMember;

    /**
     * These caches depend on every data field being final, so a value computed once stays correct.
     * volatile makes a stored value visible to other threads; when two threads race, both compute
     * and store the same result.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable DeleteMember deleteMember) {
      this.deleteMember = deleteMember;
    }

    public @Nullable DeleteMember deleteMember() {
      return this.deleteMember;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null deleteMember is written as an explicit null object rather than being skipped.
          writer.writeObject($responseFields[0], deleteMember != null ? deleteMember.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "deleteMember=" + deleteMember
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
        return ((this.deleteMember == null) ? (that.deleteMember == null) : this.deleteMember.equals(that.deleteMember));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: with deleteMember null, h = 1 * 1000003 = 1000003, and then 1000003 ^ 0 =
      // 1000003. The flag is written after $hashCode, so a thread that reads true also sees the
      // stored hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (deleteMember == null) ? 0 : deleteMember.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One nested mapper is created per Data mapper and reused for every read.
       */
      final DeleteMember.Mapper deleteMemberFieldMapper = new DeleteMember.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // For a JSON null, readObject gives null and the nested mapper is not used, so Data then
        // holds a null deleteMember.
        final DeleteMember deleteMember = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<DeleteMember>() {
          @Override
          public DeleteMember read(ResponseReader reader) {
            return deleteMemberFieldMapper.map(reader);
          }
        });
        return new Data(deleteMember);
      }
    }
  }

  /**
   * Payload of the mutation: a required __typename and an optional member.
   */
  public static class DeleteMember {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("member", "member", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable Member member;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public DeleteMember(@NotNull String __typename, @Nullable Member member) {
      // __typename is required; a null value fails here with a NullPointerException instead of
      // producing a half-filled payload.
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
          // Fields are written at the same $responseFields indices that the Mapper reads, so
          // reordering the array requires changing both places.
          writer.writeObject($responseFields[1], member != null ? member.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "DeleteMember{"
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
      if (o instanceof DeleteMember) {
        DeleteMember that = (DeleteMember) o;
        return this.__typename.equals(that.__typename)
         && ((this.member == null) ? (that.member == null) : this.member.equals(that.member));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field adds one round of h = h * 1000003 followed by h ^= fieldHash, with int overflow
      // wrapping. A null member contributes 0, so a payload without a member still has a stable
      // hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (member == null) ? 0 : member.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<DeleteMember> {
      final Member.Mapper memberFieldMapper = new Member.Mapper();

      @Override
      public DeleteMember map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Member member = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Member>() {
          @Override
          public Member read(ResponseReader reader) {
            return memberFieldMapper.map(reader);
          }
        });
        return new DeleteMember(__typename, member);
      }
    }
  }

  /**
   * The deleted member as returned by the server: its __typename and its id.
   */
  public static class Member {
    /**
     * id is declared as the ID custom type, so it is read and written through the adapter for
     * CustomType.ID and held as a String.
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
      // Both fields are required, so a member that lacks id fails at construction instead of
      // yielding a Member with a null id.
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
          // The cast is needed because writeCustom takes a CustomTypeField, which is what
          // forCustomType produced at index 1.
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
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new Member(__typename, id);
      }
    }
  }
}
